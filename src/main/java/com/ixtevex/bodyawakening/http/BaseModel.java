/*
 * Runs a given Observable on the IO scheduler and delivers its results on the Android main thread
 * to a ModelListener: each emitted item goes to modelSuccessful and an error's message to
 * modelError.
 */
package com.ixtevex.bodyawakening.http;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Modle基类
 */

public class BaseModel<T> {
    /**
     * Holds only the latest subscription; a second setMyCallback call replaces it, so cancel then
     * disposes only that one.
     */
    private Disposable disposable;
    /**
     *  订阅
     */
    protected void setMyCallback(final ModelListener<T> callback, Observable<T> observable) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }
                    @Override
                    public void onNext(T baseResult) {
                        callback.modelSuccessful(baseResult);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for exceptions created without a message.
                        callback.modelError(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     *  退订
     */
    public void cancel(){
        if(disposable !=null){
            disposable.dispose();
        }
    }
}
