package com.obletix.smartlab_mobile3.model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.repository.coroutines.AuthManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntroViewModel extends ViewModel {
	public final Context context;
	public final AuthManager loginRepository;
	/**
	 * The three LiveData fields below start with no value until something posts one.
	 */
	public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
	public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
	/**
	 * Set by the token refresh: true when the stored login is still good, false when it was refused.
	 */
	public final MutableLiveData<Boolean> loginResult = new MutableLiveData<>();
	/**
	 * isLoggedIn() runs once on the first loggedIn.getValue() and the result is cached, so later
	 * sign-in or sign-out is not reflected. Kotlin's default lazy is synchronized.
	 */
	public final Lazy<Boolean> loggedIn;

	public IntroViewModel(Context context, AuthManager loginRepository) {
		this.context = context;
		this.loginRepository = loginRepository;

		// ログイン状態は初回参照時に取得する
		final class LoggedInInitializer extends Lambda<Boolean> implements Function0<Boolean> {
			LoggedInInitializer() {
				super(0);
			}

			@Override
			public Boolean invoke() {
				return IntroViewModel.this.loginRepository.isLoggedIn();
			}
		}
		loggedIn = LazyKt.lazy(new LoggedInInitializer());
	}
}
