/*
 * Abstracts the scheduler pair used for observing results and running subscribed work.
 */
package sg.valnedor.meradio.rx;

import io.reactivex.Scheduler;

public interface SchedulersProvider {
    Scheduler provideObserverScheduler();
    Scheduler provideSubscriberScheduler();
}
