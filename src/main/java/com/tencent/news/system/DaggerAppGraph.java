/*
 * Builds the application's object graph. DaggerAppBuilder creates AppComponentImpl, which holds
 * lazily filled providers for the video download and overlay objects. It also hands out builders
 * for an activity-retained scope, an activity scope, a view-model scope and a Mavericks view-model
 * scope, and each child keeps a reference to AppComponentImpl and reads app-level providers from
 * it. Objects are built on first get() by SwitchingProvider instances that pick a branch from an
 * integer id; wrapping them in DoubleCheck (thread-safe single instance) or SingleCheck (cached,
 * unlocked) sets how often each is made. Each method and constructor first asks
 * PatchRedirectCenter for a redirector keyed by a class number and a method number, and when one
 * is returned the redirector handles the call instead of the body.
 */
package com.tencent.news.system;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.hilt.ExampleState;
import com.airbnb.mvrx.hilt.ExampleViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.ui.HippyActivity;
import com.tencent.news.hippy.ui.HippyActivityMembersInjector;
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.HippyDownloadRepository;
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.VideoDownloadRepository;
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.VideoDownloadDbDataSource;
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoTaskDao;
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloader;
import com.tencent.news.kkvideo.detail.longvideo.download.presentation.VideoDownloadDebugViewModel;
import com.tencent.news.kkvideo.detail.longvideo.download.presentation.VideoDownloadPageState;
import com.tencent.news.perf.api.launch.LaunchTracker;
import com.tencent.news.perf.launch.AppLaunchMonitor;
import com.tencent.news.perf.launch.LaunchListenersProvider;
import com.tencent.news.perf.launch.LaunchMonitorModule;
import com.tencent.news.perf.launch.LaunchServiceProvider;
import com.tencent.news.perf.launch.beacon.BeaconLaunchMonitor;
import com.tencent.news.ui.overlay.OverlayDataRepo;
import com.tencent.news.ui.overlay.OverlayDataRepoInjector;
import com.tencent.news.ui.overlay.OverlayDataRepoProvider;
import com.tencent.news.ui.overlay.OverlayEventListener;
import com.tencent.news.ui.overlay.OverlayRemoteDataSource;
import com.tencent.news.ui.overlay.OverlayWidgetsFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Offers only the static entry point builder() and the nested component and builder classes; this
 * file never creates an instance of the outer class.
 */
@DaggerGenerated
public final class DaggerAppGraph {
    /**
     * Returns a new DaggerAppBuilder on each call unless a redirector supplies one;
     * buildAppComponent is the only call needed after this.
     */
    public static DaggerAppBuilder builder() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(39315, (short) 2);
        return iPatchRedirector != null ? (DaggerAppBuilder) iPatchRedirector.redirect((short) 2) : new DaggerAppBuilder();
    }

    /**
     * Keeps no fields, so every component it builds starts the same way and differs only in
     * identity.
     */
    public static final class DaggerAppBuilder {
        @Deprecated
        public DaggerAppBuilder addModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39288, (short) 2);
            if (redirect != null) {
                return (DaggerAppBuilder) redirect.redirect((short) 2, this, module);
            }
            Preconditions.checkNotNull(module);
            return this;
        }

        public DaggerAppBuilder() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39288, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this);
            }
        }

        /**
         * Each call returns a new AppComponentImpl with its own providers, so two calls yield two
         * separate HippyDownloadRepository singletons.
         */
        public AppComponent buildAppComponent() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39288, (short) 6);
            return redirect != null ? (AppComponent) redirect.redirect((short) 6, this) : new AppComponentImpl();
        }
    }

    /**
     * Application-level component. Its provider fields are assigned once in initialize and later
     * read both directly and through the static get...Provider accessors used by the nested
     * factories and child components.
     */
    public static final class AppComponentImpl extends AppComponent {
        /**
         * Cached by SingleCheck, so the same VideoDownloaderFactory goes to every
         * VideoDownloadRepository that the RepositoryFactory creates.
         */
        public Provider<VideoDownloader.VideoDownloaderFactory> downloaderProvider;
        public Provider<VideoDownloadDbDataSource.Factory> dbDataSourceProvider;
        public Provider<VideoDownloadRepository.RepositoryFactory> repositoryProvider;
        /**
         * DoubleCheck-scoped: one HippyDownloadRepository per AppComponentImpl, shared by
         * getDownloadRepository and every HippyActivity injected through ActivityComponentImpl.
         */
        public Provider<HippyDownloadRepository> hippyRepositoryProvider;
        /**
         * Holds the unscoped SwitchingProvider with id 5, so each get() builds a new
         * OverlayRemoteDataSource; only overlayHolderProvider caches one.
         */
        public Provider<OverlayRemoteDataSource> overlayRemoteDataSourceProvider;
        public Provider<OverlayWidgetsFetcher> overlayHolderProvider;
        public Provider<OverlayDataRepo> overlayDataRepoProvider;
        /**
         * Points back to this instance and is set before initialize, so the SwitchingProviders
         * created there receive a non-null component.
         */
        public AppComponentImpl componentImpl;

        /**
         * These static accessors let the anonymous factories and child components read provider
         * fields through a redirectable call. Without a redirector they return the field as it
         * stands, which is null if initialize has not run.
         */
        public static Provider getHippyRepositoryProvider(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 16);
            return redirect != null ? (Provider) redirect.redirect((short) 16, appComponentImpl) : appComponentImpl.hippyRepositoryProvider;
        }

        /**
         * Read by SwitchingProvider id 0 and by the Mavericks debug factory, so both get the same
         * SingleCheck-cached RepositoryFactory.
         */
        public static Provider getRepositoryProvider(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 15);
            return redirect != null ? (Provider) redirect.redirect((short) 15, appComponentImpl) : appComponentImpl.repositoryProvider;
        }

        /**
         * Read inside RepositoryFactory.create, so the downloader factory is first built when the
         * first repository is created, not when the RepositoryFactory itself is.
         */
        public static Provider getDownloaderProvider(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 17);
            return redirect != null ? (Provider) redirect.redirect((short) 17, appComponentImpl) : appComponentImpl.downloaderProvider;
        }

        /**
         * Also resolved on each create call; SingleCheck makes repeated calls return the same
         * VideoDownloadDbDataSource.Factory.
         */
        public static Provider getDbDataSourceProvider(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 18);
            return redirect != null ? (Provider) redirect.redirect((short) 18, appComponentImpl) : appComponentImpl.dbDataSourceProvider;
        }

        /**
         * Static bridge used by SwitchingProvider id 4 to run member injection on a newly built
         * OverlayDataRepo; it returns the same object it was given.
         */
        public static OverlayDataRepo staticInjectOverlayDataRepo(AppComponentImpl appComponentImpl, OverlayDataRepo overlayDataRepo) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 19);
            return redirect != null ? (OverlayDataRepo) redirect.redirect((short) 19, appComponentImpl, overlayDataRepo) : appComponentImpl.injectOverlayDataRepo(overlayDataRepo);
        }

        /**
         * Without a redirector, the self-reference is stored first and initialize then assigns
         * every provider; when a redirector handles construction, neither step runs here.
         */
        public AppComponentImpl() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this);
                return;
            }
            this.componentImpl = this;
            // initialize only wraps providers; no repository or data source exists until some
            // get() is called.
            initialize();
        }

        @SuppressWarnings("unchecked")
        public final void initialize() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 3);
            if (redirect != null) {
                redirect.redirect((short) 3, this);
                return;
            }
            // SingleCheck caches the first value but does not lock, so concurrent first calls may
            // each build and receive their own factory.
            this.downloaderProvider = SingleCheck.provider(new SwitchingProvider<>(this.componentImpl, 2));
            this.dbDataSourceProvider = SingleCheck.provider(new SwitchingProvider<>(this.componentImpl, 3));
            // The order of these assignments does not affect results, because SwitchingProvider
            // reads the fields only inside get(), and get() cannot run before initialize returns.
            this.repositoryProvider = SingleCheck.provider(new SwitchingProvider<>(this.componentImpl, 1));
            // DoubleCheck gives one HippyDownloadRepository under concurrent access; its first
            // get() pulls the RepositoryFactory through repositoryProvider.
            this.hippyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HippyDownloadRepository>(this.componentImpl, 0));
            // The bare id-5 provider goes into overlayRemoteDataSourceProvider and the DoubleCheck
            // wrapper around it into overlayHolderProvider, so every injection through the holder
            // gets one shared OverlayRemoteDataSource. The raw cast lets that provider fill the
            // field typed for OverlayWidgetsFetcher.
            this.overlayHolderProvider = DoubleCheck.provider((Provider) (this.overlayRemoteDataSourceProvider = new SwitchingProvider<OverlayRemoteDataSource>(this.componentImpl, 5)));
            // One OverlayDataRepo per component, also returned by eventListener; its first get()
            // forces overlayHolderProvider as well.
            this.overlayDataRepoProvider = DoubleCheck.provider(new SwitchingProvider<OverlayDataRepo>(this.componentImpl, 4));
        }

        @Override
        public void inject(Application application) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 8);
            if (redirect != null) {
                redirect.redirect((short) 8, this, application);
            }
        }

        @Override
        public com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder mavericksViewModelComponentBuilder() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 4);
            return redirect != null ? (com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder) redirect.redirect((short) 4, this) : new MavericksComponentBuilder(this.componentImpl);
        }

        @Override
        public com.tencent.news.system.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 11);
            return redirect != null ? (com.tencent.news.system.ActivityRetainedComponentBuilder) redirect.redirect((short) 11, this) : new ActivityRetainedComponentBuilder(this.componentImpl);
        }

        /**
         * Sets the repo's remote source from overlayHolderProvider, so the first call creates the
         * shared OverlayRemoteDataSource; the passed object is changed in place and then returned.
         */
        public final OverlayDataRepo injectOverlayDataRepo(OverlayDataRepo overlayDataRepo) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 13);
            if (redirect != null) {
                return (OverlayDataRepo) redirect.redirect((short) 13, this, overlayDataRepo);
            }
            OverlayDataRepoInjector.injectRemoteSource(overlayDataRepo, this.overlayHolderProvider.get());
            return overlayDataRepo;
        }

        @Override
        public AppLaunchMonitor appMonitor() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 6);
            return redirect != null ? (AppLaunchMonitor) redirect.redirect((short) 6, this) : new AppLaunchMonitor(provideLaunchListeners());
        }

        @Override
        public BeaconLaunchMonitor beaconMonitor() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 7);
            return redirect != null ? (BeaconLaunchMonitor) redirect.redirect((short) 7, this) : new BeaconLaunchMonitor(LaunchMonitorModule.INSTANCE.provideLaunchConfig(), LaunchServiceProvider.provideLaunchService());
        }

        @Override
        public OverlayEventListener eventListener() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 9);
            return redirect != null ? (OverlayEventListener) redirect.redirect((short) 9, this) : this.overlayDataRepoProvider.get();
        }

        /**
         * Called only by appMonitor in this file.
         */
        public final Set<LaunchTracker> provideLaunchListeners() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 2);
            // The set builder is sized for one contribution. The result is an immutable set
            // holding every element of LaunchListenersProvider.provideListeners(), with
            // duplicates collapsed.
            return redirect != null ? (Set) redirect.redirect((short) 2, this) : SetBuilder.<LaunchTracker>newSetBuilder(1).addAll(LaunchListenersProvider.provideListeners()).build();
        }

        @Override
        public HippyDownloadRepository getDownloadRepository() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39302, (short) 5);
            return redirect != null ? (HippyDownloadRepository) redirect.redirect((short) 5, this) : this.hippyRepositoryProvider.get();
        }

        /**
         * One class serves six bindings, and providerId picks which object get() constructs. Ids 0
         * to 5 are assigned in initialize, and the mapping from id to object exists only in the
         * branches of get().
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public AppComponentImpl componentImpl;
            public int providerId;

            /**
             * Lets the anonymous factories inside get() reach the component of their enclosing
             * SwitchingProvider, which they refer to as SwitchingProvider.this.
             */
            public static AppComponentImpl getComponentImpl(SwitchingProvider switchingProvider) {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39299, (short) 3);
                return redirect != null ? (AppComponentImpl) redirect.redirect((short) 3, switchingProvider) : switchingProvider.componentImpl;
            }

            /**
             * Stores the component and id without checking the id; an unknown id fails only when
             * get() is called.
             */
            public SwitchingProvider(AppComponentImpl appComponentImpl, int providerId) {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39299, (short) 1);
                if (redirect != null) {
                    redirect.redirect((short) 1, this, appComponentImpl, providerId);
                    return;
                }
                this.componentImpl = appComponentImpl;
                this.providerId = providerId;
            }

            // Creates the binding selected by providerId.
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39299, (short) 2);
                if (redirect != null) {
                    return (T) redirect.redirect((short) 2, this);
                }
                // Ids map as follows: 0 HippyDownloadRepository, 1 RepositoryFactory, 2
                // VideoDownloaderFactory, 3 VideoDownloadDbDataSource.Factory, 4 injected
                // OverlayDataRepo, 5 OverlayRemoteDataSource.
                int i = this.providerId;
                if (i == 0) {
                    // Resolves the RepositoryFactory when the repository is built, so the
                    // repository holds the cached factory itself rather than a provider.
                    return (T) new HippyDownloadRepository((VideoDownloadRepository.RepositoryFactory) AppComponentImpl.getRepositoryProvider(this.componentImpl).get());
                }
                if (i == 1) {
                    // The returned factory keeps no dependencies of its own; each create call
                    // looks up the downloader and database factories through the component.
                    return (T) new VideoDownloadRepository.RepositoryFactory() {
                        {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39289, (short) 1);
                            if (redirect != null) {
                                redirect.redirect((short) 1, this, SwitchingProvider.this);
                            }
                        }

                        @Override
                        public VideoDownloadRepository create(kotlinx.coroutines.CoroutineScope scope) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39289, (short) 2);
                            // Each call builds a new VideoDownloadRepository bound to the caller's
                            // coroutine scope. The downloader and database factories passed in are
                            // the SingleCheck-cached ones shared by all repositories.
                            return redirect != null ? (VideoDownloadRepository) redirect.redirect((short) 2, this, scope) : new VideoDownloadRepository(scope, (VideoDownloader.VideoDownloaderFactory) AppComponentImpl.getDownloaderProvider(SwitchingProvider.getComponentImpl(SwitchingProvider.this)).get(), (VideoDownloadDbDataSource.Factory) AppComponentImpl.getDbDataSourceProvider(SwitchingProvider.getComponentImpl(SwitchingProvider.this)).get());
                        }
                    };
                }
                if (i == 2) {
                    // Factory for id 2: every create call passes the data source and scope
                    // straight to a new VideoDownloader.
                    return (T) new VideoDownloader.VideoDownloaderFactory() {
                        {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39311, (short) 1);
                            if (redirect != null) {
                                redirect.redirect((short) 1, this, SwitchingProvider.this);
                            }
                        }

                        @Override
                        public VideoDownloader create(VideoDownloadDbDataSource videoDownloadDbDataSource, kotlinx.coroutines.CoroutineScope scope) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39311, (short) 2);
                            return redirect != null ? (VideoDownloader) redirect.redirect((short) 2, this, videoDownloadDbDataSource, scope) : new VideoDownloader(videoDownloadDbDataSource, scope);
                        }
                    };
                }
                if (i == 3) {
                    // Factory for id 3: each create wraps the given VideoTaskDao in a new
                    // VideoDownloadDbDataSource.
                    return (T) new VideoDownloadDbDataSource.Factory() {
                        {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39309, (short) 1);
                            if (redirect != null) {
                                redirect.redirect((short) 1, this, SwitchingProvider.this);
                            }
                        }

                        @Override
                        public VideoDownloadDbDataSource create(VideoTaskDao videoTaskDao) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39309, (short) 2);
                            return redirect != null ? (VideoDownloadDbDataSource) redirect.redirect((short) 2, this, videoTaskDao) : new VideoDownloadDbDataSource(videoTaskDao);
                        }
                    };
                }
                if (i == 4) {
                    // OverlayDataRepoProvider creates the repo, and it is injected before it is
                    // returned, so callers of the DoubleCheck wrapper never see it without its
                    // remote source.
                    return (T) AppComponentImpl.staticInjectOverlayDataRepo(this.componentImpl, OverlayDataRepoProvider.newOverlayDataRepo());
                }
                if (i == 5) {
                    // Plain construction with no dependencies; overlayHolderProvider is the only
                    // place one instance is cached.
                    return (T) new OverlayRemoteDataSource();
                }
                // Reached for any id outside 0 to 5, and the AssertionError carries the bad id;
                // initialize never passes such an id.
                throw new AssertionError(this.providerId);
            }
        }
    }

    /**
     * Holds only the app component; build and buildActivityRetainedComponent each return a new
     * ActivityRetainedComponentImpl per call.
     */
    public static final class ActivityRetainedComponentBuilder implements com.tencent.news.system.ActivityRetainedComponentBuilder {
        public AppComponentImpl appComponentImpl;

        public ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39317, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl);
                return;
            }
            this.appComponentImpl = appComponentImpl;
        }

        public ActivityRetainedSubcomponent buildActivityRetainedComponent() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39317, (short) 2);
            return redirect != null ? (ActivityRetainedSubcomponent) redirect.redirect((short) 2, this) : new ActivityRetainedComponentImpl(this.appComponentImpl);
        }

        @Override
        public dagger.hilt.android.components.ActivityRetainedComponent build() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39317, (short) 3);
            return redirect != null ? (dagger.hilt.android.components.ActivityRetainedComponent) redirect.redirect((short) 3, this) : buildActivityRetainedComponent();
        }
    }

    /**
     * Retained scope that owns one lifecycle manager and hands out activity builders linked to
     * both itself and the app component.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedSubcomponent {
        public AppComponentImpl appComponentImpl;
        public ActivityRetainedComponentImpl componentImpl;
        /**
         * Raw DoubleCheck provider, so the lifecycle object is created once per retained component
         * and cast on the way out in getActivityRetainedLifecycle.
         */
        public Provider managerProvider;

        /**
         * Stores only the id. The component arguments reach the redirector but are not kept, and
         * id 0, its only binding, needs no dependencies.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public int providerId;

            public SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int providerId) {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39272, (short) 1);
                if (redirect != null) {
                    redirect.redirect((short) 1, new Object[]{this, appComponentImpl, activityRetainedComponentImpl, Integer.valueOf(providerId)});
                    return;
                }
                this.providerId = providerId;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39272, (short) 2);
                if (redirect != null) {
                    return (T) redirect.redirect((short) 2, this);
                }
                if (this.providerId == 0) {
                    // Each call makes a new lifecycle object; the DoubleCheck wrapper set in
                    // initialize is what limits it to one.
                    return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                }
                throw new AssertionError(this.providerId);
            }
        }

        public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39307, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl);
                return;
            }
            // componentImpl must be set before initialize, which passes it to the
            // SwitchingProvider.
            this.componentImpl = this;
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        public final void initialize() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39307, (short) 2);
            if (redirect != null) {
                redirect.redirect((short) 2, this);
            } else {
                this.managerProvider = DoubleCheck.provider(new SwitchingProvider<>(this.appComponentImpl, this.componentImpl, 0));
            }
        }

        @Override
        public com.tencent.news.system.ActivityComponentBuilder activityComponentBuilder() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39307, (short) 3);
            // Returns a new builder on each call, carrying both parent components so that activity
            // components can reach app-level providers.
            return redirect != null ? (com.tencent.news.system.ActivityComponentBuilder) redirect.redirect((short) 3, this) : new ActivityComponentBuilder(this.appComponentImpl, this.componentImpl);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39307, (short) 4);
            // Returns the cached lifecycle object cast to ActivityRetainedLifecycle; the first
            // call creates it.
            return redirect != null ? (dagger.hilt.android.ActivityRetainedLifecycle) redirect.redirect((short) 4, this) : (dagger.hilt.android.ActivityRetainedLifecycle) this.managerProvider.get();
        }
    }

    /**
     * Collects the Activity, which must be set through activity() or setActivity before build;
     * each build on the same builder makes a new component.
     */
    public static final class ActivityComponentBuilder implements com.tencent.news.system.ActivityComponentBuilder {
        public Activity activity;
        public AppComponentImpl appComponentImpl;
        public ActivityRetainedComponentImpl retainedComponentImpl;

        public ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39279, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl, activityRetainedComponentImpl);
                return;
            }
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = activityRetainedComponentImpl;
        }

        public ActivitySubcomponent buildActivityComponent() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39279, (short) 3);
            if (redirect != null) {
                return (ActivitySubcomponent) redirect.redirect((short) 3, this);
            }
            // checkBuilderRequirement throws IllegalStateException when no activity was given, so
            // build fails at once instead of creating a component without one.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.appComponentImpl, this.retainedComponentImpl, this.activity);
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39279, (short) 4);
            return redirect != null ? (dagger.hilt.android.components.ActivityComponent) redirect.redirect((short) 4, this) : buildActivityComponent();
        }

        @Override
        public com.tencent.news.system.ActivityComponentBuilder activity(Activity activity) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39279, (short) 5);
            // Implements the interface setter by routing to setActivity, and returns the same
            // builder for chaining.
            return redirect != null ? (com.tencent.news.system.ActivityComponentBuilder) redirect.redirect((short) 5, this, activity) : setActivity(activity);
        }

        public ActivityComponentBuilder setActivity(Activity activity) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39279, (short) 2);
            if (redirect != null) {
                return (ActivityComponentBuilder) redirect.redirect((short) 2, this, activity);
            }
            // A null activity throws NullPointerException here, before build is reached.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Activity scope. The activity passed to the constructor is not stored, and injected members
     * come from the app component's providers.
     */
    public static final class ActivityComponentImpl extends ActivitySubcomponent {
        public AppComponentImpl appComponentImpl;
        public ActivityRetainedComponentImpl retainedComponentImpl;

        public ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39298, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl, activityRetainedComponentImpl, activity);
                return;
            }
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public void inject(HippyActivity hippyActivity) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39298, (short) 2);
            if (redirect != null) {
                redirect.redirect((short) 2, this, hippyActivity);
            } else {
                injectHippyActivity(hippyActivity);
            }
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39298, (short) 3);
            // Builds the Hilt view-model factory with an empty key set, so no Hilt-keyed view
            // models are registered, and with a new ViewModelComponentBuilder on each call.
            return redirect != null ? (dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory) redirect.redirect((short) 3, this) : dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), new ViewModelComponentBuilder(this.appComponentImpl, this.retainedComponentImpl));
        }

        public final HippyActivity injectHippyActivity(HippyActivity hippyActivity) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39298, (short) 8);
            if (redirect != null) {
                return (HippyActivity) redirect.redirect((short) 8, this, hippyActivity);
            }
            // Every injected HippyActivity receives the app-wide DoubleCheck
            // HippyDownloadRepository, so all activities from one app component hold the same
            // repository instance.
            HippyActivityMembersInjector.injectHippyDownloadRepository(hippyActivity, (HippyDownloadRepository) AppComponentImpl.getHippyRepositoryProvider(this.appComponentImpl).get());
            return hippyActivity;
        }
    }

    /**
     * Collects a SavedStateHandle for the view-model scope; build requires that it has been set.
     */
    public static final class ViewModelComponentBuilder implements com.tencent.news.system.ViewModelComponentBuilder {
        public AppComponentImpl appComponentImpl;
        public ActivityRetainedComponentImpl retainedComponentImpl;
        public SavedStateHandle savedStateHandle;

        public ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39304, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl, activityRetainedComponentImpl);
                return;
            }
            this.appComponentImpl = appComponentImpl;
            this.retainedComponentImpl = activityRetainedComponentImpl;
        }

        public ViewModelComponent2 buildViewModelComponent() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39304, (short) 3);
            if (redirect != null) {
                return (ViewModelComponent2) redirect.redirect((short) 3, this);
            }
            // Throws IllegalStateException when savedStateHandle() was never called on this
            // builder.
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(this.appComponentImpl, this.retainedComponentImpl, this.savedStateHandle);
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39304, (short) 4);
            return redirect != null ? (dagger.hilt.android.components.ViewModelComponent) redirect.redirect((short) 4, this) : buildViewModelComponent();
        }

        @Override
        public com.tencent.news.system.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39304, (short) 5);
            return redirect != null ? (com.tencent.news.system.ViewModelComponentBuilder) redirect.redirect((short) 5, this, savedStateHandle) : setHandle(savedStateHandle);
        }

        public ViewModelComponentBuilder setHandle(SavedStateHandle savedStateHandle) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39304, (short) 2);
            if (redirect != null) {
                return (ViewModelComponentBuilder) redirect.redirect((short) 2, this, savedStateHandle);
            }
            // A null handle is rejected here with NullPointerException.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }
    }

    /**
     * The constructor keeps none of its arguments, and getHiltViewModelMap returns an empty map,
     * so this scope supplies no view models of its own.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent2 {
        public ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39266, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl, activityRetainedComponentImpl, savedStateHandle);
            }
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39266, (short) 2);
            return redirect != null ? (Map) redirect.redirect((short) 2, this) : Collections.emptyMap();
        }
    }

    /**
     * Creates Mavericks components tied to this app component; each build returns a new
     * MavericksViewModelComponent with its own cached factories.
     */
    public static final class MavericksComponentBuilder implements com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder {
        public AppComponentImpl appComponentImpl;

        public MavericksComponentBuilder(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39283, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl);
                return;
            }
            this.appComponentImpl = appComponentImpl;
        }

        public ViewModelComponent buildMavericksComponent() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39283, (short) 2);
            return redirect != null ? (ViewModelComponent) redirect.redirect((short) 2, this) : new MavericksViewModelComponent(this.appComponentImpl);
        }

        @Override
        public com.airbnb.mvrx.hilt.MavericksViewModelComponent build() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39283, (short) 3);
            return redirect != null ? (com.airbnb.mvrx.hilt.MavericksViewModelComponent) redirect.redirect((short) 3, this) : buildMavericksComponent();
        }
    }

    /**
     * Maps Mavericks view-model classes to their assisted factories. Both factory providers are
     * SingleCheck-cached per component, and the debug factory takes its RepositoryFactory from the
     * app component.
     */
    public static final class MavericksViewModelComponent extends ViewModelComponent {
        public AppComponentImpl appComponentImpl;
        public MavericksViewModelComponent componentImpl;
        public Provider<Object> exampleFactoryProvider;
        public Provider<Object> videoDebugFactoryProvider;

        /**
         * Id 0 builds the ExampleViewModel factory and id 1 the VideoDownloadDebugViewModel
         * factory; any other id throws AssertionError. Only the app component is stored: the debug
         * factory needs it and the example factory needs nothing.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public AppComponentImpl componentImpl;
            public int providerId;

            public static AppComponentImpl getComponentImpl(SwitchingProvider switchingProvider) {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39262, (short) 3);
                return redirect != null ? (AppComponentImpl) redirect.redirect((short) 3, switchingProvider) : switchingProvider.componentImpl;
            }

            public SwitchingProvider(AppComponentImpl appComponentImpl, MavericksViewModelComponent mavericksViewModelComponent, int providerId) {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39262, (short) 1);
                if (redirect != null) {
                    redirect.redirect((short) 1, new Object[]{this, appComponentImpl, mavericksViewModelComponent, Integer.valueOf(providerId)});
                    return;
                }
                this.componentImpl = appComponentImpl;
                this.providerId = providerId;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39262, (short) 2);
                if (redirect != null) {
                    return (T) redirect.redirect((short) 2, this);
                }
                int i = this.providerId;
                if (i == 0) {
                    return (T) new com.airbnb.mvrx.hilt.AssistedViewModelFactory() {
                        {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39277, (short) 1);
                            if (redirect != null) {
                                redirect.redirect((short) 1, this, SwitchingProvider.this);
                            }
                        }

                        @Override
                        public MavericksViewModel create(MavericksState mavericksState) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39277, (short) 3);
                            // Casts the generic state to ExampleState, so a state of any other
                            // type throws ClassCastException.
                            return redirect != null ? (MavericksViewModel) redirect.redirect((short) 3, this, mavericksState) : createExampleViewModel((ExampleState) mavericksState);
                        }

                        public ExampleViewModel createExampleViewModel(ExampleState exampleState) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39277, (short) 2);
                            // Each call returns a new ExampleViewModel built from the given state
                            // alone.
                            return redirect != null ? (ExampleViewModel) redirect.redirect((short) 2, this, exampleState) : new ExampleViewModel(exampleState);
                        }
                    };
                }
                if (i == 1) {
                    return (T) new com.airbnb.mvrx.hilt.AssistedViewModelFactory() {
                        {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39275, (short) 1);
                            if (redirect != null) {
                                redirect.redirect((short) 1, this, SwitchingProvider.this);
                            }
                        }

                        @Override
                        public MavericksViewModel create(MavericksState mavericksState) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39275, (short) 3);
                            // Casts the state to VideoDownloadPageState; any other state type
                            // throws ClassCastException.
                            return redirect != null ? (MavericksViewModel) redirect.redirect((short) 3, this, mavericksState) : createDebugViewModel((VideoDownloadPageState) mavericksState);
                        }

                        public VideoDownloadDebugViewModel createDebugViewModel(VideoDownloadPageState videoDownloadPageState) {
                            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39275, (short) 2);
                            // Each call builds a new debug view model from the given state and the
                            // app-wide RepositoryFactory, which is resolved through the
                            // SingleCheck provider at call time.
                            return redirect != null ? (VideoDownloadDebugViewModel) redirect.redirect((short) 2, this, videoDownloadPageState) : new VideoDownloadDebugViewModel(videoDownloadPageState, (VideoDownloadRepository.RepositoryFactory) AppComponentImpl.getRepositoryProvider(SwitchingProvider.getComponentImpl(SwitchingProvider.this)).get());
                        }
                    };
                }
                throw new AssertionError(this.providerId);
            }
        }

        public MavericksViewModelComponent(AppComponentImpl appComponentImpl) {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39312, (short) 1);
            if (redirect != null) {
                redirect.redirect((short) 1, this, appComponentImpl);
                return;
            }
            // The self-reference is set first, then initialize passes it to both
            // SwitchingProviders.
            this.componentImpl = this;
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        public final void initialize() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39312, (short) 2);
            if (redirect != null) {
                redirect.redirect((short) 2, this);
                return;
            }
            // SingleCheck keeps one factory per component after the first get;
            // getViewModelFactories triggers both.
            this.exampleFactoryProvider = SingleCheck.provider(new SwitchingProvider<Object>(this.appComponentImpl, this.componentImpl, 0));
            this.videoDebugFactoryProvider = SingleCheck.provider(new SwitchingProvider<Object>(this.appComponentImpl, this.componentImpl, 1));
        }

        @Override
        public Map<Class<? extends MavericksViewModel<?>>, com.airbnb.mvrx.hilt.AssistedViewModelFactory<?, ?>> getViewModelFactories() {
            IPatchRedirector redirect = PatchRedirectCenter.getRedirector(39312, (short) 3);
            // Builds a new unmodifiable map of two entries on every call, reading both cached
            // factories. Example: looking up VideoDownloadDebugViewModel.class returns factory 1,
            // whose create casts the state to VideoDownloadPageState and builds the view model
            // with the shared RepositoryFactory.
            return redirect != null ? (Map) redirect.redirect((short) 3, this) : MapBuilder.<Class<? extends MavericksViewModel<?>>, com.airbnb.mvrx.hilt.AssistedViewModelFactory<?, ?>>newMapBuilder(2).put(ExampleViewModel.class, (com.airbnb.mvrx.hilt.AssistedViewModelFactory) this.exampleFactoryProvider.get()).put(VideoDownloadDebugViewModel.class, (com.airbnb.mvrx.hilt.AssistedViewModelFactory) this.videoDebugFactoryProvider.get()).build();
        }
    }
}
