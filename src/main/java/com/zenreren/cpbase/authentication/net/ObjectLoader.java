package com.zenreren.cpbase.authentication.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loaders run their calls on the io scheduler and answer on the main thread. */
public class ObjectLoader {

	protected <T> Observable<T> observe(Observable<T> observable) {
		return observable.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
