/*
 * Builds the app's object graph for Hilt by hand. One AppComponent per application holds lazily
 * built singletons: the auth service and manager, the lab machine service, and the syncer, loader,
 * uploader and repository that wrap it. Nested component classes for services, retained
 * activities, activities, fragments and view models reach those singletons through
 * AppComponent.this. Each singleton field starts as a MemoizedSentinel and is replaced once under
 * a lock on that sentinel, so every caller shares one instance. View models are made by a
 * SwitchingProvider chosen by an integer index and listed under their class-name keys, and
 * activity and fragment components pass those keys plus saved-state factories to Hilt's
 * InternalFactoryFactory.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.notification.NotificationFragment;
import app.notification.OperationFragment;
import app.notification.StorageRackFragment;
import app.repository.coroutines.AuthManager;
import app.repository.coroutines.LabMachineLoader;
import app.repository.coroutines.LabMachineRepository;
import app.repository.coroutines.LabMachineSyncer;
import app.repository.coroutines.LabMachineUploader;
import app.service.request.AuthService;
import app.service.request.LabMachineService;

import com.obletix.smartlab_mobile3.IntroActivity;
import com.obletix.smartlab_mobile3.SmartlabApplication;
import com.obletix.smartlab_mobile3.SmartlabFirebaseMessagingService;
import com.obletix.smartlab_mobile3.model.IntroViewModel;
import com.obletix.smartlab_mobile3.model.LoginViewModel;
import com.obletix.smartlab_mobile3.model.NotificationViewModel;
import com.obletix.smartlab_mobile3.model.OperationViewModel;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-scoped root. Every Context and Application handed to view models and factories comes
 * from the module given to the constructor, so that module must wrap the running Application.
 */
public final class AppComponent extends BaseAppComponent {

    // Lazily created singletons; a MemoizedSentinel marks "not created yet"
    public volatile Object authService;
    public volatile Object authManager;
    public volatile Object labMachineService;
    public volatile Object labMachineSyncer;
    public volatile Object labMachineLoader;
    public volatile Object labMachineUploader;
    public volatile Object labMachineRepository;

    public final ApplicationContextModule applicationModule;

    /**
     * Each field gets its own sentinel object because that sentinel is also the lock for its
     * field's first creation. Sharing one would make unrelated singletons wait on each other.
     */
    public AppComponent(ApplicationContextModule applicationModule) {
        this.authService = new MemoizedSentinel();
        this.authManager = new MemoizedSentinel();
        this.labMachineService = new MemoizedSentinel();
        this.labMachineSyncer = new MemoizedSentinel();
        this.labMachineLoader = new MemoizedSentinel();
        this.labMachineUploader = new MemoizedSentinel();
        this.labMachineRepository = new MemoizedSentinel();
        this.applicationModule = applicationModule;
    }

    /**
     * Static accessor that returns the one AuthManager, building it and the one AuthService on
     * first use. Once the field holds the manager, the instanceof test fails and no lock is taken.
     */
    public static AuthManager provideAuthManager(AppComponent appComponent) {
        Object manager = appComponent.authManager;
        // Double-checked creation. Two threads may both see the sentinel, but they lock the same
        // sentinel object, and the second one rereads the field and finds the manager the first
        // one stored.
        if (manager instanceof MemoizedSentinel) {
            synchronized (manager) {
                Object currentManager = appComponent.authManager;
                if (currentManager instanceof MemoizedSentinel) {
                    // AuthService is only built here, inside the manager's lock, so the lock order
                    // in this method is always the manager sentinel and then the service sentinel.
                    Object service = appComponent.authService;
                    if (service instanceof MemoizedSentinel) {
                        synchronized (service) {
                            Object currentService = appComponent.authService;
                            if (currentService instanceof MemoizedSentinel) {
                                currentService = new AuthService();
                                // The field's current value is passed in: if a nested call has
                                // already stored a different instance, Dagger's reentrancy check
                                // throws instead of letting two services exist.
                                DoubleCheck.reentrantCheck(appComponent.authService, currentService);
                                appComponent.authService = currentService;
                            }
                            service = currentService;
                        }
                    }
                    AuthManager created = new AuthManager((AuthService) service);
                    DoubleCheck.reentrantCheck(appComponent.authManager, created);
                    appComponent.authManager = created;
                    currentManager = created;
                }
                // After the lock, manager is the shared instance, whether this thread built it or
                // another thread did.
                manager = currentManager;
            }
        }
        return (AuthManager) manager;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl();
    }

    @Override
    public void injectApplication(SmartlabApplication application) {
    }

    /**
     * Same sentinel pattern for the single LabMachineService. The syncer, loader, uploader and
     * repository all call this while holding their own sentinel lock, so they share one service,
     * and the lock order is the consumer's sentinel first and then the service's.
     */
    public final LabMachineService getLabMachineService() {
        Object service = labMachineService;
        if (service instanceof MemoizedSentinel) {
            synchronized (service) {
                Object currentService = labMachineService;
                if (currentService instanceof MemoizedSentinel) {
                    currentService = new LabMachineService();
                    DoubleCheck.reentrantCheck(labMachineService, currentService);
                    labMachineService = currentService;
                }
                service = currentService;
            }
        }
        return (LabMachineService) service;
    }

    /**
     * Hilt sets the Service through service() before calling build(); build() uses whatever value
     * was last set, which is null if service() was never called.
     */
    public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        public Service service;

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
            return new ServiceComponent(service);
        }
    }

    public final class ServiceComponent extends BaseServiceComponent {
        public ServiceComponent(Service service) {
        }

        @Override
        public void injectMessagingService(SmartlabFirebaseMessagingService service) {
            // Writes the application-wide AuthManager into the service's authService field, so the
            // messaging service and the view models built here use the same manager.
            service.authService = AppComponent.provideAuthManager(AppComponent.this);
        }
    }

    /**
     * Each build() returns a new retained component with its own lifecycle sentinel; nothing is
     * cached at this level.
     */
    public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            return new ActivityRetainedComponent();
        }
    }

    /**
     * One instance per retained activity scope. Its only state is the ActivityRetainedLifecycle,
     * created lazily with the same sentinel-and-lock pattern as the application singletons.
     */
    public final class ActivityRetainedComponent extends BaseActivityRetainedComponent {
        public volatile Object lifecycle = new MemoizedSentinel();

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl();
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object retainedLifecycle = this.lifecycle;
            if (retainedLifecycle instanceof MemoizedSentinel) {
                synchronized (retainedLifecycle) {
                    Object currentLifecycle = this.lifecycle;
                    if (currentLifecycle instanceof MemoizedSentinel) {
                        // Built under the lock, so every caller sharing this retained component
                        // receives the same lifecycle object.
                        currentLifecycle = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(this.lifecycle, currentLifecycle);
                        this.lifecycle = currentLifecycle;
                    }
                    retainedLifecycle = currentLifecycle;
                }
            }
            return (ActivityRetainedLifecycle) retainedLifecycle;
        }

        /**
         * activity() must be called before build(). Otherwise ActivityComponent holds null, and
         * getDefaultActivityFactories fails when it calls activity.getIntent().
         */
        public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
            public Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ActivityComponent(activity);
            }
        }

        /**
         * Builder that Hilt fills with the SavedStateHandle of the view model being created;
         * build() then makes a fresh ViewModelComponent for that view model.
         */
        public final class SavedStateHandleHolder implements ViewModelComponentBuilder {
            public SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
                this.savedStateHandle = savedStateHandle;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                return new ViewModelComponent(savedStateHandle);
            }
        }

        /**
         * The five provider fields are filled lazily, so repeated map requests reuse the same
         * SwitchingProvider objects. Each provider still creates a new view model on every get().
         */
        public final class ViewModelComponent extends BaseViewModelComponent {
            public volatile Provider<IntroViewModel> introViewModelProvider;
            public volatile Provider<LoginViewModel> loginViewModelProvider;
            public volatile Provider<NotificationViewModel> notificationViewModelProvider;
            public volatile Provider<OperationViewModel> operationViewModelProvider;
            public volatile Provider<UnitListViewModel> unitListViewModelProvider;

            public ViewModelComponent(SavedStateHandle savedStateHandle) {
            }

            /**
             * Maps each fully qualified view model class name to its provider. The same five names
             * appear in getViewModelKeys, and both are matched by class name, so the two lists
             * must stay in step. The indices go 0 Intro, 1 Login, 2 Notification, 3 Operation, 4
             * UnitList.
             */
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // Capacity 5 matches the five entries added below.
                MapBuilder builder = MapBuilder.newMapBuilder(5);
                Provider<IntroViewModel> introProvider = this.introViewModelProvider;
                // This check takes no lock. Racing threads may each create a provider, and either
                // one works because a provider holds only its index.
                if (introProvider == null) {
                    introProvider = new SwitchingProvider<>(0);
                    this.introViewModelProvider = introProvider;
                }
                builder.put("com.obletix.smartlab_mobile3.model.IntroViewModel", introProvider);
                Provider<LoginViewModel> loginProvider = this.loginViewModelProvider;
                if (loginProvider == null) {
                    loginProvider = new SwitchingProvider<>(1);
                    this.loginViewModelProvider = loginProvider;
                }
                builder.put("com.obletix.smartlab_mobile3.model.LoginViewModel", loginProvider);
                Provider<NotificationViewModel> notificationProvider = this.notificationViewModelProvider;
                if (notificationProvider == null) {
                    notificationProvider = new SwitchingProvider<>(2);
                    this.notificationViewModelProvider = notificationProvider;
                }
                builder.put("com.obletix.smartlab_mobile3.model.NotificationViewModel", notificationProvider);
                Provider<OperationViewModel> operationProvider = this.operationViewModelProvider;
                if (operationProvider == null) {
                    operationProvider = new SwitchingProvider<>(3);
                    this.operationViewModelProvider = operationProvider;
                }
                builder.put("com.obletix.smartlab_mobile3.model.OperationViewModel", operationProvider);
                Provider<UnitListViewModel> unitListProvider = this.unitListViewModelProvider;
                if (unitListProvider == null) {
                    unitListProvider = new SwitchingProvider<>(4);
                    this.unitListViewModelProvider = unitListProvider;
                }
                builder.put("com.obletix.smartlab_mobile3.model.UnitListViewModel", unitListProvider);
                return builder.build();
            }

            // Creates the view model that belongs to the given id
            public final class SwitchingProvider<T> implements Provider<T> {
                /**
                 * Selects the case in get(): 0 through 4 each build one view model type, and any
                 * other value reaches the default branch and throws AssertionError.
                 */
                public final int index;

                public SwitchingProvider(int index) {
                    this.index = index;
                }

                /**
                 * Every call constructs a new view model. Only the dependencies passed to it are
                 * shared, as singletons of the enclosing AppComponent.
                 */
                @Override
                public T get() {
                    switch (this.index) {
                        case 0: {
                            // The Context comes from the application module, not from an activity,
                            // so the view model does not hold an activity.
                            Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                            AuthManager authManager = AppComponent.provideAuthManager(AppComponent.this);
                            return (T) new IntroViewModel(context, authManager);
                        }
                        case 1: {
                            AuthManager authManager = AppComponent.provideAuthManager(AppComponent.this);
                            return (T) new LoginViewModel(authManager);
                        }
                        case 2: {
                            Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                            AppComponent component = AppComponent.this;
                            // The syncer singleton is created inline with the same double check,
                            // locking on the syncer's own sentinel. getLabMachineService inside
                            // may then take the service sentinel's lock.
                            Object syncer = component.labMachineSyncer;
                            if (syncer instanceof MemoizedSentinel) {
                                synchronized (syncer) {
                                    Object currentSyncer = component.labMachineSyncer;
                                    if (currentSyncer instanceof MemoizedSentinel) {
                                        LabMachineService service = component.getLabMachineService();
                                        LabMachineSyncer created = new LabMachineSyncer(service);
                                        DoubleCheck.reentrantCheck(component.labMachineSyncer, created);
                                        component.labMachineSyncer = created;
                                        currentSyncer = created;
                                    }
                                    syncer = currentSyncer;
                                }
                            }
                            LabMachineSyncer labMachineSyncer = (LabMachineSyncer) syncer;
                            return (T) new NotificationViewModel(context, labMachineSyncer);
                        }
                        case 3: {
                            Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationModule);
                            AppComponent component = AppComponent.this;
                            // The loader and then the uploader are two independent singletons,
                            // each created under its own sentinel lock, and both wrap the same
                            // LabMachineService.
                            Object loader = component.labMachineLoader;
                            if (loader instanceof MemoizedSentinel) {
                                synchronized (loader) {
                                    Object currentLoader = component.labMachineLoader;
                                    if (currentLoader instanceof MemoizedSentinel) {
                                        LabMachineService service = component.getLabMachineService();
                                        LabMachineLoader created = new LabMachineLoader(service);
                                        DoubleCheck.reentrantCheck(component.labMachineLoader, created);
                                        component.labMachineLoader = created;
                                        currentLoader = created;
                                    }
                                    loader = currentLoader;
                                }
                            }
                            LabMachineLoader labMachineLoader = (LabMachineLoader) loader;
                            AppComponent uploaderComponent = AppComponent.this;
                            Object uploader = uploaderComponent.labMachineUploader;
                            if (uploader instanceof MemoizedSentinel) {
                                synchronized (uploader) {
                                    Object currentUploader = uploaderComponent.labMachineUploader;
                                    if (currentUploader instanceof MemoizedSentinel) {
                                        LabMachineService service = uploaderComponent.getLabMachineService();
                                        LabMachineUploader created = new LabMachineUploader(service);
                                        DoubleCheck.reentrantCheck(uploaderComponent.labMachineUploader, created);
                                        uploaderComponent.labMachineUploader = created;
                                        currentUploader = created;
                                    }
                                    uploader = currentUploader;
                                }
                            }
                            LabMachineUploader labMachineUploader = (LabMachineUploader) uploader;
                            return (T) new OperationViewModel(context, labMachineLoader, labMachineUploader);
                        }
                        case 4: {
                            // The AuthManager is resolved first and then the repository, which is
                            // another lazily created singleton built on the shared
                            // LabMachineService.
                            AuthManager authManager = AppComponent.provideAuthManager(AppComponent.this);
                            AppComponent component = AppComponent.this;
                            Object repository = component.labMachineRepository;
                            if (repository instanceof MemoizedSentinel) {
                                synchronized (repository) {
                                    Object currentRepository = component.labMachineRepository;
                                    if (currentRepository instanceof MemoizedSentinel) {
                                        LabMachineService service = component.getLabMachineService();
                                        LabMachineRepository created = new LabMachineRepository(service);
                                        DoubleCheck.reentrantCheck(component.labMachineRepository, created);
                                        component.labMachineRepository = created;
                                        currentRepository = created;
                                    }
                                    repository = currentRepository;
                                }
                            }
                            LabMachineRepository labMachineRepository = (LabMachineRepository) repository;
                            return (T) new UnitListViewModel(authManager, labMachineRepository);
                        }
                        default:
                            // The error carries the unexpected index. getHiltViewModelMap only
                            // creates providers with indices 0 to 4.
                            throw new AssertionError(this.index);
                    }
                }
            }
        }

        /**
         * One instance per activity. It keeps the activity whose intent extras seed the
         * saved-state factory.
         */
        public final class ActivityComponent extends BaseActivityComponent {
            public final Activity activity;

            public ActivityComponent(Activity activity) {
                this.activity = activity;
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationModule);
                Set<String> keys = getViewModelKeys();
                SavedStateHandleHolder viewModelComponentBuilder = new SavedStateHandleHolder();
                Set<ViewModelProvider.Factory> activityFactories = getDefaultActivityFactories();
                Set<ViewModelProvider.Factory> fragmentFactories = Collections.emptySet();
                return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, viewModelComponentBuilder, activityFactories, fragmentFactories);
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilderImpl();
            }

            /**
             * Casting to ComponentActivity throws ClassCastException for any other activity type.
             * A null intent gives null extras, which SavedStateViewModelFactory receives as its
             * default arguments. The result is a one-element set holding a HiltViewModelFactory
             * that wraps that delegate, with an empty map.
             */
            public final Set<ViewModelProvider.Factory> getDefaultActivityFactories() {
                Activity activity = this.activity;
                Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationModule);
                Map map = Collections.emptyMap();
                ComponentActivity owner = (ComponentActivity) activity;
                Bundle extras;
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                } else {
                    extras = null;
                }
                SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(application, owner, extras);
                return Collections.singleton(new HiltViewModelFactory(owner, extras, delegateFactory, map));
            }

            /**
             * Builds a new set on each call. With five names the list is neither empty nor of size
             * one, so the last branch runs and returns an unmodifiable HashSet of all five.
             */
            public final Set<String> getViewModelKeys() {
                List<String> list = new ArrayList<>(5);
                list.add("com.obletix.smartlab_mobile3.model.IntroViewModel");
                list.add("com.obletix.smartlab_mobile3.model.LoginViewModel");
                list.add("com.obletix.smartlab_mobile3.model.NotificationViewModel");
                list.add("com.obletix.smartlab_mobile3.model.OperationViewModel");
                list.add("com.obletix.smartlab_mobile3.model.UnitListViewModel");
                return list.isEmpty() ? Collections.emptySet()
                        : list.size() == 1 ? Collections.singleton(list.get(0))
                        : Collections.unmodifiableSet(new HashSet<>(list));
            }

            @Override
            public void injectIntro(IntroActivity activity) {
            }

            @Override
            public void injectActivity(DialogActivity activity) {
            }

            /**
             * Nested in ActivityComponent, so it reaches its activity's factories and keys through
             * ActivityComponent.this.
             */
            public final class FragmentComponent extends BaseFragmentComponent {
                public final Fragment fragment;

                public FragmentComponent(Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationModule);
                    Set<String> keys = ActivityComponent.this.getViewModelKeys();
                    ActivityComponent activityComponent = ActivityComponent.this;
                    SavedStateHandleHolder viewModelComponentBuilder = new SavedStateHandleHolder();
                    Set<ViewModelProvider.Factory> activityFactories = activityComponent.getDefaultActivityFactories();
                    Fragment fragment = this.fragment;
                    Application fragmentApplication = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponent.this.applicationModule);
                    Map map = Collections.emptyMap();
                    Bundle arguments = fragment.getArguments();
                    SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(fragmentApplication, fragment, arguments);
                    Set fragmentFactories = Collections.singleton(new HiltViewModelFactory(fragment, arguments, delegateFactory, map));
                    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, viewModelComponentBuilder, activityFactories, fragmentFactories);
                }

                @Override
                public void injectNotificationFragment(NotificationFragment fragment) {
                }

                @Override
                public void injectOperationFragment(OperationFragment fragment) {
                }

                @Override
                public void injectStorageRackFragment(StorageRackFragment fragment) {
                }
            }

            /**
             * fragment() must be called before build(). Otherwise FragmentComponent holds null,
             * and getHiltInternalFactoryFactory fails at fragment.getArguments().
             */
            public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
                public Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public dagger.hilt.android.components.FragmentComponent build() {
                    return new FragmentComponent(fragment);
                }
            }
        }
    }
}
