/*
 * Supplies the Android main thread for observing results and the shared io pool for running
 * subscribed work, as the default scheduler pair.
 */
package sg.valnedor.meradio.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultSchedulersProvider implements SchedulersProvider {
    @Override
    public Scheduler provideObserverScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler provideSubscriberScheduler() {
        return Schedulers.io();
    }
}
