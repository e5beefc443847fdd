/*
 * Base for view models that holds a context, an optional ApiClient and a CompositeDisposable
 * collecting subclass subscriptions. onDestroy disposes all of those subscriptions together.
 */
package sg.valnedor.meradio.viewmodels;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import sg.valnedor.meradio.backend.ApiClient;

public abstract class BaseViewModel {

    protected ApiClient apiClient;
    protected Context context;
    protected CompositeDisposable composite;

    /**
     * apiClient stays null when this constructor is used.
     */
    public BaseViewModel(Context context) {
        composite = new CompositeDisposable();
        this.context = context;
    }

    public BaseViewModel(Context context, ApiClient apiClient) {
        composite = new CompositeDisposable();
        this.context = context;
        this.apiClient = apiClient;
    }

    public void onDestroy() {
        // After dispose, the composite immediately disposes anything added to it, so subscriptions
        // made after onDestroy never stay active.
        composite.dispose();
    }

}
