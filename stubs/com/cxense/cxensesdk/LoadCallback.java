// Stand-in for the content-recommendation SDK's result callback.
package com.cxense.cxensesdk;

public interface LoadCallback<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
