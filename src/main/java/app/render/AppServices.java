/*
 * Builds an app-open ad component's object graph once, in its constructor, by wiring factories and
 * providers taken from the parent RootComponent and the modules passed in. Shared pieces such as
 * the callback executor, the scheduler, the event dispatcher and the ad config provider are
 * created first and then passed into the many factories that depend on them, so the constructor's
 * statement order is a dependency order. Listener and signal providers are grouped into
 * ProviderSet and ProviderMap collections, and those groups feed the signal collector, the request
 * composer, the renderer map and, at the top, the ad manager. The accessor methods only read
 * fields or call get() on providers built here, and createRequestComponent hands the parent and
 * this component to a new child component on every call.
 */
package app.render;

import app.crypto.ActivityStack;
import app.crypto.DebugStateFactory;
import app.crypto.ErrorListenerFactory;
import app.crypto.EventClockFactory;
import app.crypto.EventModule;
import app.crypto.PresentationModule;
import app.crypto.RendererTaskFactory;
import app.crypto.RequestDefaults;
import app.crypto.TimeFormatter;
import app.events.EventBusHelper;
import app.tasks.InspectorTaskFactory;
import app.tasks.MeasurementConsentFactory;
import app.tasks.RenderInBrowserFactory;
import app.tasks.WebViewFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Child component of RootComponent. Every field is final and assigned once during construction, so
 * after the constructor returns the graph is fixed and the accessors only read from it.
 */
public final class AppServices extends AdComponent {
    /**
     * Set by a field initializer, which runs before the constructor body, so the
     * InstanceProvider.of(this.self) call in the constructor and createRequestComponent both see a
     * non-null reference to this component.
     */
    public final AppServices self = this;
    /**
     * Source of every root.* provider used below; it is also handed to each
     * AppOpenRequestComponent created by createRequestComponent.
     */
    public final RootComponent parent;
    /**
     * Context module whose requestConfig field is returned, after a null check, by
     * requestConfig().
     */
    public final AppContextModule appContext;
    /**
     * Host module whose hostConfig field hostConfig() returns directly; many host-side listener
     * factories below are also built from the same module object.
     */
    public final AdHostModule hostHolder;
    public final ContextWrapperFactory contextWrapper;
    /**
     * Shared by the signal router, the signal collector, the web view loader, the network adapter,
     * the network requester and the ad loader, and returned by callbackExecutor(), so all of them
     * see the same wrapped provider.
     */
    public final ComponentProvider callbackProvider;
    /**
     * Wraps the EventClockFactory singleton and is shared by the scheduler, the ad event provider
     * and the inspector task provider.
     */
    public final ComponentProvider eventClock;
    public final ComponentProvider schedulerProvider;
    public final SignalRouter signalRouter;
    public final LoggerFactory loggerFactory;
    public final ComponentProvider timerCounts;
    public final ComponentProvider imageCache;
    public final ComponentProvider dataProvider;
    public final ComponentProvider bidProvider;
    public final ComponentProvider rendererTimingProvider;
    public final ComponentProvider adListenersProvider;
    public final ComponentProvider reportingProvider;
    public final ComponentProvider errorReporterProvider;
    public final ComponentProvider listenerAggregatorProvider;
    public final ComponentProvider eventEmitterProvider;
    public final ComponentProvider networkListenerProvider;
    public final ListenerHubFactory listenerHub;
    public final ComponentProvider requestListenerProvider;
    public final ComponentProvider eventDispatcherProvider;
    public final ComponentProvider adConfigProvider;
    public final ComponentProvider optOutSettingProvider;
    public final ComponentProvider privacyConsentProvider;
    public final TopicsClientFactory gatewayHolder;
    public final ConfigHandlerFactory configHandler;
    public final ComponentProvider adEventProvider;
    public final ComponentProvider appOpenLoaderProvider;
    public final ComponentProvider viewabilityProvider;
    public final PresentationListenerFactory presentationListener;
    /**
     * Wraps the ServerModule constructor argument through InstanceProvider.ofNullable, which lets
     * the graph be built even when no server module is supplied.
     */
    public final InstanceProvider resultProvider;
    public final ComponentProvider serverResponseProvider;
    public final ComponentProvider responseParserProvider;
    public final ComponentProvider monitorProvider;
    public final ComponentProvider errorMonitorProvider;
    public final ComponentProvider monitorListenerProvider;
    public final EventListenerFactory eventListener;
    public final HostListenerFactory hostListener;
    public final ComponentProvider inspectorTaskProvider;
    public final InspectorListenerFactory inspectorListener;
    public final AdSinkFactory sinkRouter;
    public final ComponentProvider sinkListenerProvider;
    public final ComponentProvider dispatchProvider;
    public final ActivityListenerFactory activityListener;
    public final ComponentProvider adStatusProvider;
    public final ComponentProvider statusProvider;
    public final StatusTrackerFactory statusTracker;
    public final StatusReportFactory statusReport;
    public final TopicsSignalFactory consentHandler;
    public final AdStatusFactory adStatusSignal;
    public final ListenerAggregatorFactory listenerSignal;
    public final CookieSignalFactory cookieSignal;
    public final DataSignalFactory configSignal;
    public final SetSignalFactory setSignal;
    public final AppSignalFactory appSignal;
    public final DeviceSignalFactory deviceSignal;
    public final SinkSignalFactory sinkSignal;
    public final SetSignalFactory serverSetSignal;
    public final VersionSignalFactory versionSignal;
    public final ContextSignalFactory contextSignal;
    public final ComponentProvider packageInfoProvider;
    public final DataSignalFactory packageSignal;
    public final DeviceInfoSignalFactory deviceInfoSignal;
    public final ServerResponseFactory contextResponseSignal;
    public final ClockSignalFactory clockSignal;
    public final LocationSignalFactory locationSignal;
    public final QueueSignalFactory queueSignal;
    public final ReportingFactory renderSettingsSignal;
    public final ServerResponseFactory adIdSignal;
    public final ComponentProvider requestQueueProvider;
    public final AdRequestComposerFactory requestComposer;
    public final ComponentProvider responseLoaderProvider;
    public final ComponentProvider responseDispatchProvider;
    public final ComponentProvider hostListenersProvider;
    public final ComponentProvider debugStateProvider;
    public final ComponentProvider rendererProvider;
    public final ComponentProvider webViewLoaderProvider;
    public final ComponentProvider firstPartyLoaderProvider;
    public final ComponentProvider rendererMapProvider;
    public final AppOpenAdLoaderFactory adLoader;
    public final ComponentProvider serverEventProvider;
    public final ComponentProvider executorWrapperProvider;
    /**
     * Built from InstanceProvider.ofNullable(null) and passed as one of the ad manager's
     * constructor arguments.
     */
    public final InstanceProvider absentProvider;
    public final EventSinkWrapperFactory timeHolder;
    public final ContentCacheFactory contentCache;
    public final ComponentProvider serverClockProvider;
    public final ComponentProvider videoEventProvider;
    public final ComponentProvider videoListenerProvider;
    public final ComponentProvider monitorClickProvider;
    public final ComponentProvider httpListenerProvider;
    public final ComponentProvider adManagerProvider;
    public final ImpressionListenerFactory impressionListener;
    public final HostImpressionFactory hostImpression;
    public final ActivityImpressionFactory activityImpression;
    public final TrackingImpressionFactory trackingImpression;
    public final OptOutSettingFactory hostOptOut;
    public final ContextImpressionFactory contextImpression;
    public final AdEventFactory activityAdEvent;
    public final ComponentProvider responseImpressionProvider;
    public final LocationSignalFactory eventLocation;
    public final HostShowFactory hostShow;
    public final HostDismissFactory hostDismiss;
    public final ActivityDismissFactory activityDismiss;
    public final ComponentProvider serverDataProvider;
    public final TrackingDismissFactory sendBridge;
    public final HostCloseFactory hostClose;
    public final ConsentConfigFactory fileBridge;
    public final HostOpenFactory hostOpen;
    public final ComponentProvider activityConfigProvider;
    public final ComponentProvider serverListenersProvider;
    public final ComponentProvider monitorDismissProvider;
    public final EventDismissFactory eventDismiss;
    public final HostRewardFactory hostReward;
    public final EmptyListenerFactory emptyBridge;
    public final ComponentProvider responseSwipeProvider;
    public final ComponentProvider paidListenerProvider;
    public final HostPaidFactory pathBridge;
    public final NoopListenerFactory noopListener;
    public final RendererMapFactory hostRendererMap;
    public final ComponentProvider hostRendererSetProvider;
    public final IdleListenerFactory idleListener;
    public final HostAppEventFactory hostAppEvent;

    /**
     * Assigns fields in dependency order: each factory receives providers that were assigned on
     * earlier lines, so moving a statement above the line that builds one of its inputs would pass
     * a not-yet-assigned final field or an undeclared local.
     */
    public AppServices(RootComponent root, ActivityStack activityStack, PresentationModule presentationModule, EventModule eventModule, AdHostModule hostModule, AppContextModule contextModule, AppOpenModule appOpenModule, ServerModule serverModule, ConfigModule configModule) {
        this.parent = root;
        this.appContext = contextModule;
        this.hostHolder = hostModule;
        this.contextWrapper = new ContextWrapperFactory(contextModule);
        // The background executor from the root is wrapped here and then wrapped again by
        // CachingProvider, so everything built from callbackProvider goes through one provider
        // object rather than each creating its own wrapper.
        this.callbackProvider = CachingProvider.wrap(new ExecutorWrapperFactory(root.backgroundExecutorProvider, 2));
        eventClock = CachingProvider.wrap(EventClockFactory.INSTANCE);
        // One signal source object is reused by the scheduler, the signal router, the
        // single-element signalSourceSet, the bid signal, the attestation signal and the render
        // signal.
        SignalSourceFactory signalSource = EventBusHelper.SIGNAL_SOURCE;
        // The scheduler depends on the context wrapper and eventClock assigned just above, and is
        // itself needed by the signal router, the ad listener set, the monitor and the status
        // report below.
        this.schedulerProvider = CachingProvider.wrap(new SchedulerFactory(root.clockProvider, root.uiExecutorProvider, this.contextWrapper, eventClock, signalSource));
        // The system clock local is passed to most timing, listener and signal factories below;
        // using one local keeps them all on the same clock instance.
        ClockFactory clock = ClockModule.SYSTEM_CLOCK;
        this.signalRouter = new SignalRouter(root.applicationContextProvider, root.contextProvider, root.versionInfoProvider, this.contextWrapper, signalSource, this.callbackProvider, this.schedulerProvider);
        this.loggerFactory = new LoggerFactory(root.contextProvider);
        this.timerCounts = CachingProvider.wrap(TimeFormatter.INSTANCE);
        // Despite its field name, imageCache wraps an AdRequestFactory built from the logger
        // factory, version info, the RequestDefaults parameters and timerCounts; it later feeds
        // stage timing, server responses and the first-party loader.
        this.imageCache = CachingProvider.wrap(new AdRequestFactory(root.contextProvider, this.loggerFactory, root.versionInfoProvider, RequestDefaults.PARAMS, this.timerCounts));
        this.dataProvider = CachingProvider.wrap(SignalsTaskFactory.INSTANCE);
        this.bidProvider = CachingProvider.wrap(RendererTaskFactory.INSTANCE);
        int mapSize = ProviderMap.DEFAULT_SIZE;
        // The builder's size argument matches the two entries put next: TaskStage.SIGNALS maps to
        // dataProvider and TaskStage.RENDERER maps to bidProvider.
        ProviderMapBuilder stageBuilder = new ProviderMapBuilder(2);
        stageBuilder.put(TaskStage.SIGNALS, this.dataProvider);
        stageBuilder.put(TaskStage.RENDERER, this.bidProvider);
        ProviderMap stageProviders = stageBuilder.build();
        // Stage timing combines the request factory with the stage map, and the timing listener
        // below wraps it with the clock, giving the rendererTimingProvider that is later added to
        // the dispatcher's listener set.
        StageTimingFactory stageTiming = new StageTimingFactory(this.imageCache, stageProviders);
        this.rendererTimingProvider = CachingProvider.wrap(new TimingListenerFactory(clock, stageTiming, 1));
        int setSize = ProviderSet.DEFAULT_SIZE;
        // ProviderSet takes two lists; here the first holds the load and click listener singletons
        // and the second is an empty list, so the set has two members.
        List adListeners = new ArrayList<>(2);
        List adListenerCollections = Collections.emptyList();
        adListeners.add(AdLoadListenerFactory.INSTANCE);
        adListeners.add(AdClickListenerFactory.INSTANCE);
        ProviderSet adListenerSet = new ProviderSet(adListeners, adListenerCollections);
        // The ad listener set needs the scheduler and the root signal cache, and its provider is
        // consumed by the listener aggregator two statements later.
        this.adListenersProvider = CachingProvider.wrap(new AdListenerSetFactory(this.schedulerProvider, adListenerSet, root.signalCacheProvider, 2));
        // A one-element set holding ErrorListenerFactory.INSTANCE, built here and consumed only by
        // the error reporter on the next lines.
        List errorListeners = new ArrayList<>(1);
        List errorListenerCollections = Collections.emptyList();
        errorListeners.add(ErrorListenerFactory.INSTANCE);
        ProviderSet errorListenerSet = new ProviderSet(errorListeners, errorListenerCollections);
        // reportingProvider must exist before errorReporterProvider, which takes it as an input,
        // and it is reused later by the error monitor.
        this.reportingProvider = CachingProvider.wrap(new ReportingFactory(1, this.timerCounts));
        this.errorReporterProvider = CachingProvider.wrap(new ErrorReporterFactory(errorListenerSet, this.reportingProvider, 0));
        // The aggregator joins the ad listener set with the error reporter and the clock; it
        // becomes one of the two plain entries in the dispatcher's listener set.
        this.listenerAggregatorProvider = CachingProvider.wrap(new ListenerAggregatorFactory(this.adListenersProvider, clock, this.errorReporterProvider, 0));
        this.eventEmitterProvider = CachingProvider.wrap(new EventEmitterFactory(root.adSettingsProvider, root.applicationContextProvider, 1));
        // Local listener over the EventModule and the event emitter; it goes into the dispatcher
        // set's second list, not into a field.
        EventModuleListenerFactory eventModuleListener = new EventModuleListenerFactory(eventModule, this.eventEmitterProvider);
        networkListenerProvider = CachingProvider.wrap(NetworkListenerFactory.INSTANCE);
        // Request path: the request builder feeds the listener hub, the hub plus the scheduled
        // executor feed the request sender, and the sender plus the network listener feed the
        // request listener that is wrapped with the clock.
        RequestBuilderFactory requestBuilder = new RequestBuilderFactory(root.contextProvider);
        this.listenerHub = new ListenerHubFactory(requestBuilder, root.preferencesProvider);
        RequestSenderFactory requestSender = new RequestSenderFactory(this.listenerHub, root.scheduledExecutorProvider);
        RequestListenerFactory requestListener = new RequestListenerFactory(networkListenerProvider, requestSender);
        requestListenerProvider = CachingProvider.wrap(new ListenerWrapperFactory(requestListener, clock, 2));
        // The two lists are filled in interleaved order, ending as listeners =
        // [listenerAggregatorProvider, requestListenerProvider] and listenerCollections =
        // [rendererTimingProvider, eventModuleListener]; only the order within each list is kept
        // by the ProviderSet.
        List listeners = new ArrayList<>(2);
        List listenerCollections = new ArrayList<>(2);
        listenerCollections.add(this.rendererTimingProvider);
        listeners.add(this.listenerAggregatorProvider);
        listenerCollections.add(eventModuleListener);
        listeners.add(requestListenerProvider);
        ProviderSet listenerSet = new ProviderSet(listeners, listenerCollections);
        ListenerSetFactory listenerSetFactory = new ListenerSetFactory(listenerSet);
        // The event dispatcher built on the root task runner and this listener set is the most
        // widely shared provider here: the dispatch provider, request composer, ad loader, RTB and
        // third-party renderers, HTTP requester, network requester and ad manager all receive it.
        this.eventDispatcherProvider = CachingProvider.wrap(new EventDispatcherFactory(root.taskRunnerProvider, listenerSetFactory));
        MeasurementConsentFactory measurementConsent = new MeasurementConsentFactory(1, root.measurementFactory);
        InspectorDataFactory inspectorData = new InspectorDataFactory(0, root.inspectorProvider);
        // Two string-keyed handlers, setAppMeasurementNPA and setInspectorServerData, matching the
        // builder size of 2; with the nine-entry map below they form the ConfigHandlerFactory
        // passed to the ad manager.
        ProviderMapBuilder configBuilder = new ProviderMapBuilder(2);
        configBuilder.put("setAppMeasurementNPA", measurementConsent);
        configBuilder.put("setInspectorServerData", inspectorData);
        ProviderMap configHandlers = configBuilder.build();
        // adConfigProvider is a dependency of the cookie setter, the ad sinks, dispatch, signals,
        // renderers, the first-party loader and the config cache, so it is assigned before all of
        // them.
        this.adConfigProvider = CachingProvider.wrap(new AdConfigFactory(contextModule, root.contextProvider, 3));
        CookieSetterFactory cookieSetter = new CookieSetterFactory(0, this.adConfigProvider);
        RenderInBrowserFactory renderInBrowser = new RenderInBrowserFactory(1, root.renderSettingsProvider);
        // Stored in a field and also put into the settings map under contentUrlOptedOutSetting, so
        // both paths reach the same provider object.
        optOutSettingProvider = CachingProvider.wrap(new OptOutSettingFactory(0, root.scheduledExecutorProvider));
        VerticalOptOutFactory verticalOptOut = new VerticalOptOutFactory(root.scheduledExecutorProvider, 0);
        ConsentConfigFactory consentConfig = new ConsentConfigFactory(0, root.contextProvider);
        InspectorGestureFactory inspectorGesture = new InspectorGestureFactory(0, root.inspectorProvider);
        TestModeFactory testMode = new TestModeFactory(root.inspectorProvider, 0);
        // Unlike the other shared providers this one goes through SingleCachingProvider.wrap; it
        // is also the value for setPrivacyPreservingApiConsent in the settings map.
        privacyConsentProvider = SingleCachingProvider.wrap(PrivacyConsentFactory.INSTANCE);
        // The Topics client built on the root context is shared by the topics invoker in the
        // settings map and by topicsApiSignal in the signal set.
        gatewayHolder = new TopicsClientFactory(root.contextProvider);
        TopicsInvokerFactory topicsInvoker = new TopicsInvokerFactory(gatewayHolder, 0);
        // The size argument 9 matches the nine puts that follow; each key is a setting name string
        // and each value the handler provider for it.
        ProviderMapBuilder settingsBuilder = new ProviderMapBuilder(9);
        settingsBuilder.put("setCookie", cookieSetter);
        settingsBuilder.put("setRenderInBrowser", renderInBrowser);
        settingsBuilder.put("contentUrlOptedOutSetting", optOutSettingProvider);
        settingsBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        settingsBuilder.put("setInspectorGesture", inspectorGesture);
        settingsBuilder.put("setTestMode", testMode);
        settingsBuilder.put("setPrivacyPreservingApiConsent", privacyConsentProvider);
        settingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        ProviderMap settingHandlers = settingsBuilder.build();
        // Combines the two-entry config map and the nine-entry settings map into the single
        // handler that the ad manager receives.
        configHandler = new ConfigHandlerFactory(configHandlers, settingHandlers);
        AppOpenStateFactory appOpenState = new AppOpenStateFactory(root.appStateProvider, root.configFetcherProvider, root.sessionProvider, root.loggerProvider);
        adEventProvider = CachingProvider.wrap(new AdEventFactory(contextModule, eventClock, 2));
        // The app-open loader needs the app-open state, the ad event provider built on the
        // previous line and the root ad loader; it is later shared by the renderer, the recursive
        // renderer and the ad loader.
        appOpenLoaderProvider = CachingProvider.wrap(new AppOpenLoaderFactory(appOpenModule, root.signalCacheProvider, appOpenState, adEventProvider, root.adLoaderProvider));
        viewabilityProvider = CachingProvider.wrap(new ViewabilityFactory(root.contextProvider, root.uiExecutorProvider));
        // Presentation listener over the presentation module and viewability; it becomes the first
        // entry of the host listener set.
        presentationListener = new PresentationListenerFactory(presentationModule, viewabilityProvider, 1);
        resultProvider = InstanceProvider.ofNullable(serverModule);
        // Server responses, response parsing, server events, clock wrapping, impressions,
        // listeners and data below all hang off this one provider, which combines the request
        // factory with the possibly null server module.
        serverResponseProvider = CachingProvider.wrap(new ServerResponseFactory(this.imageCache, resultProvider, 1));
        responseParserProvider = CachingProvider.wrap(new ResponseParserFactory(serverResponseProvider, 1));
        monitorProvider = CachingProvider.wrap(new MonitorFactory(this.schedulerProvider, root.clockProvider, 1));
        errorMonitorProvider = CachingProvider.wrap(new ErrorMonitorFactory(this.reportingProvider, root.loggerProvider, root.uiExecutorProvider));
        // The monitor listener pairs the scheduler-based monitor with the error monitor; the same
        // two providers are paired again for click and dismiss monitoring further down.
        monitorListenerProvider = CachingProvider.wrap(new MonitorListenerFactory(monitorProvider, errorMonitorProvider));
        eventListener = new EventListenerFactory(eventModule, this.eventEmitterProvider);
        hostListener = new HostListenerFactory(2, hostModule);
        // The inspector task provider is shared by the inspector listener here and the inspector
        // click factory later.
        inspectorTaskProvider = CachingProvider.wrap(new InspectorTaskFactory(root.inspectorProvider, this.contextWrapper, eventClock, 1));
        inspectorListener = new InspectorListenerFactory(inspectorTaskProvider);
        // The sink router and the sink listener both use adConfigProvider; the router is also
        // passed straight to sinkSignal and the request composer.
        sinkRouter = new AdSinkFactory(this.adConfigProvider);
        sinkListenerProvider = CachingProvider.wrap(new AdSinkListenerFactory(this.adConfigProvider, sinkRouter));
        dispatchProvider = CachingProvider.wrap(new DispatchFactory(this.eventDispatcherProvider, this.adConfigProvider, 2));
        ClockTaskFactory clockTask = new ClockTaskFactory(2, clock);
        // This activity listener is the only collection provider added to the signal set builder.
        activityListener = new ActivityListenerFactory(clockTask, root.taskRunnerProvider, 1);
        adStatusProvider = CachingProvider.wrap(new EventListenerFactory(root.signalCacheProvider, root.uiExecutorProvider, this.contextWrapper, 0));
        // statusProvider is shared by the status tracker, the status report and the activity-stack
        // factories built later for events, impressions, dismissal and config.
        statusProvider = CachingProvider.wrap(new AdStatusFactory(root.signalCacheProvider, adStatusProvider, 1));
        statusTracker = new StatusTrackerFactory(statusProvider);
        statusReport = new StatusReportFactory(statusTracker, root.trackingProvider, statusProvider, viewabilityProvider, this.contextWrapper, this.schedulerProvider);
        consentHandler = new TopicsSignalFactory(root.topicsProvider, this.contextWrapper, root.contextProvider, root.adIdProvider, 1);
        // A second AdStatusFactory instance, separate from the one behind statusProvider, built
        // from the signal cache and context wrapper; it is added to the signal set as a plain
        // provider.
        this.adStatusSignal = new AdStatusFactory(root.signalCacheProvider, this.contextWrapper, 2);
        // A one-element set holding the shared signal source, reused by listenerSignal and
        // setSignal.
        List signalSources = new ArrayList<>(1);
        List signalSourceCollections = Collections.emptyList();
        signalSources.add(signalSource);
        ProviderSet signalSourceSet = new ProviderSet(signalSources, signalSourceCollections);
        this.listenerSignal = new ListenerAggregatorFactory(clock, root.contextProvider, signalSourceSet, 1);
        this.cookieSignal = new CookieSignalFactory(clock, root.requestQueueProvider, root.cookieProvider, root.consentProvider, 0);
        this.configSignal = new DataSignalFactory(this.adConfigProvider, 3);
        this.setSignal = new SetSignalFactory(signalSourceSet, 0);
        AppInfoFactory appInfo = new AppInfoFactory(contextModule);
        this.appSignal = new AppSignalFactory(1, appInfo);
        this.deviceSignal = new DeviceSignalFactory(root.contextProvider, clock, 3);
        sinkSignal = new SinkSignalFactory(sinkRouter, sinkListenerProvider, 1);
        // Reads the possibly null server module through resultProvider, unlike setSignal, which
        // reads the signal source set.
        this.serverSetSignal = new SetSignalFactory(resultProvider, 1);
        this.versionSignal = new VersionSignalFactory(this.contextWrapper, root.versionInfoProvider, root.uiExecutorProvider);
        this.contextSignal = new ContextSignalFactory(clock, root.contextProvider, 1);
        this.packageInfoProvider = CachingProvider.wrap(new PackageInfoFactory(root.packageInfoProvider, root.contextProvider));
        this.packageSignal = new DataSignalFactory(this.packageInfoProvider, 2);
        this.deviceInfoSignal = new DeviceInfoSignalFactory(clock, root.contextProvider, root.versionInfoProvider, root.deviceInfoFactory, 1);
        this.contextResponseSignal = new ServerResponseFactory(clock, root.contextProvider, 3);
        this.clockSignal = new ClockSignalFactory(clock, 1);
        locationSignal = new LocationSignalFactory(root.locationProvider, root.contextProvider);
        queueSignal = new QueueSignalFactory(clock, 2);
        renderSettingsSignal = new ReportingFactory(2, root.renderSettingsProvider);
        adIdSignal = new ServerResponseFactory(clock, root.adIdProvider, 2);
        // Wraps the root request queue; both this wrapped provider and the raw root provider are
        // passed to the bid signal and the RTB queue.
        requestQueueProvider = CachingProvider.wrap(new QueueSignalFactory(root.requestQueueProvider, 1));
        BidSignalFactory bidSignal = new BidSignalFactory(root.taskRunnerProvider, signalSource, root.storageProvider, this.adConfigProvider, this.contextWrapper, requestQueueProvider, root.requestQueueProvider, root.networkStateProvider);
        ContextFlagsFactory contextFlags = new ContextFlagsFactory(clock, root.contextProvider, 1);
        // The ConfigModule argument is wrapped with ofNullable, so a missing config module still
        // yields a provider for the config signal source.
        InstanceProvider configInstance = InstanceProvider.ofNullable(configModule);
        AppSignalFactory configSignalSource = new AppSignalFactory(0, configInstance);
        ErrorReporterFactory timerReporter = new ErrorReporterFactory(this.timerCounts, eventClock, 1);
        AttestationSignalFactory attestationSignal = new AttestationSignalFactory(clock, root.attestationProvider, this.contextWrapper, signalSource, 0);
        DispatchFactory inspectorDispatch = new DispatchFactory(clock, root.inspectorProvider, 3);
        RenderSignalFactory renderSignal = new RenderSignalFactory(root.taskRunnerProvider, signalSource, this.adConfigProvider, this.contextWrapper, root.applicationContextProvider);
        ClockWrapperFactory clockWrapper = new ClockWrapperFactory(clock, this.contextWrapper, 2);
        AdIdSignalFactory adIdSignalSource = new AdIdSignalFactory(root.contextProvider, root.adIdProvider, root.taskRunnerProvider);
        AppSetIdSignalFactory appSetIdSignal = new AppSetIdSignalFactory(clock, this.contextWrapper, root.appSetIdProvider, 0);
        ScreenSignalFactory screenSignal = new ScreenSignalFactory(root.contextProvider, 2);
        VersionContextFactory versionContext = new VersionContextFactory(root.contextProvider, this.contextWrapper, root.versionInfoProvider);
        TopicsInvokerFactory clockTopicsInvoker = new TopicsInvokerFactory(clock, 2);
        TopicsApiSignalFactory topicsApiSignal = new TopicsApiSignalFactory(root.scheduledExecutorProvider, root.contextProvider, root.taskRunnerProvider, gatewayHolder);
        // Capacity arguments match what is added next: one addCollectionProvider call followed by
        // 37 addProvider calls, two of which take providers directly from the parent component.
        ProviderSetBuilder signalBuilder = new ProviderSetBuilder(37, 1);
        signalBuilder.addCollectionProvider(activityListener);
        signalBuilder.addProvider(statusReport);
        signalBuilder.addProvider(consentHandler);
        signalBuilder.addProvider(this.adStatusSignal);
        signalBuilder.addProvider(this.listenerSignal);
        signalBuilder.addProvider(this.cookieSignal);
        signalBuilder.addProvider(this.configSignal);
        signalBuilder.addProvider(this.setSignal);
        signalBuilder.addProvider(this.appSignal);
        signalBuilder.addProvider(this.deviceSignal);
        signalBuilder.addProvider(sinkSignal);
        signalBuilder.addProvider(this.serverSetSignal);
        signalBuilder.addProvider(this.versionSignal);
        signalBuilder.addProvider(this.contextSignal);
        signalBuilder.addProvider(this.packageSignal);
        signalBuilder.addProvider(this.deviceInfoSignal);
        signalBuilder.addProvider(this.parent.topicsProvider);
        signalBuilder.addProvider(this.contextResponseSignal);
        signalBuilder.addProvider(this.parent.privacySignalsProvider);
        signalBuilder.addProvider(this.clockSignal);
        signalBuilder.addProvider(locationSignal);
        signalBuilder.addProvider(queueSignal);
        signalBuilder.addProvider(renderSettingsSignal);
        signalBuilder.addProvider(adIdSignal);
        signalBuilder.addProvider(bidSignal);
        signalBuilder.addProvider(contextFlags);
        signalBuilder.addProvider(configSignalSource);
        signalBuilder.addProvider(timerReporter);
        signalBuilder.addProvider(attestationSignal);
        signalBuilder.addProvider(inspectorDispatch);
        signalBuilder.addProvider(renderSignal);
        signalBuilder.addProvider(clockWrapper);
        signalBuilder.addProvider(adIdSignalSource);
        signalBuilder.addProvider(appSetIdSignal);
        signalBuilder.addProvider(screenSignal);
        signalBuilder.addProvider(versionContext);
        signalBuilder.addProvider(clockTopicsInvoker);
        signalBuilder.addProvider(topicsApiSignal);
        ProviderSet signalSet = signalBuilder.build();
        // The signal collector receives the full signal set plus the callback provider and root
        // session; it is the only consumer of signalSet and feeds the request composer.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(root.contextProvider, signalSet, this.callbackProvider, root.sessionProvider);
        // The request composer ties together dispatch, sinks, logging, timing and signal
        // collection; the response fetcher and the ad manager both receive this same object.
        this.requestComposer = new AdRequestComposerFactory(this.eventDispatcherProvider, root.versionInfoProvider, sinkRouter, this.loggerFactory, sinkListenerProvider, dispatchProvider, root.scheduledExecutorProvider, this.timerCounts, signalCollector, this.contextWrapper);
        AdResponseFetcherFactory responseFetcher = new AdResponseFetcherFactory(root.contextProvider, this.requestComposer, networkListenerProvider, this.listenerHub, root.scheduledExecutorProvider);
        // Response chain: the fetcher uses the composer and listener hub, the loader wraps the
        // fetcher with the scheduled executor, and the dispatch provider wraps the loader with the
        // clock; responseSwipeProvider later reuses the same loader.
        responseLoaderProvider = CachingProvider.wrap(new ResponseLoaderFactory(responseFetcher, root.scheduledExecutorProvider));
        responseDispatchProvider = CachingProvider.wrap(new ResponseDispatchFactory(responseLoaderProvider, clock, 1));
        // Sizes match the adds: five plain listeners ending as presentation, response parser,
        // monitor, inspector, response dispatch, and two collections, event then host.
        List hostListeners = new ArrayList<>(5);
        List hostListenerCollections = new ArrayList<>(2);
        hostListeners.add(presentationListener);
        hostListeners.add(responseParserProvider);
        hostListeners.add(monitorListenerProvider);
        hostListenerCollections.add(eventListener);
        hostListenerCollections.add(hostListener);
        hostListeners.add(inspectorListener);
        hostListeners.add(responseDispatchProvider);
        ProviderSet hostListenerSet = new ProviderSet(hostListeners, hostListenerCollections);
        hostListenersProvider = CachingProvider.wrap(new HostListenerSetFactory(hostModule, hostListenerSet, 0));
        AppContextFlagsFactory appContextFlags = new AppContextFlagsFactory(contextModule);
        debugStateProvider = CachingProvider.wrap(DebugStateFactory.INSTANCE);
        // The renderer provider needs the app-open loader, status tracker, config, context flags
        // and debug state built above; it is passed to the ad loader with the renderer map.
        rendererProvider = CachingProvider.wrap(new AppOpenRendererFactory(appOpenLoaderProvider, root.versionInfoProvider, statusTracker, root.trackingProvider, this.adConfigProvider, appContextFlags, debugStateProvider, root.signalCacheProvider, root.packageInfoProvider));
        // Gives the RTB adapter, the first-party renderer and the self listener a reference back
        // to this component without passing it as a constructor-time dependency of itself.
        InstanceProvider selfInstance = InstanceProvider.of(this.self);
        ComponentProvider adConfig = this.adConfigProvider;
        RtbAdapterFactory rtbAdapter = new RtbAdapterFactory(adConfig, selfInstance);
        RtbQueueFactory rtbQueue = new RtbQueueFactory(requestQueueProvider, root.requestQueueProvider);
        ComponentProvider eventDispatcher = this.eventDispatcherProvider;
        RtbRendererFactory rtbRenderer = new RtbRendererFactory(eventDispatcher, root.bidResponseProvider, rtbAdapter, rtbQueue, 0);
        // The web view loader is shared through callbackProvider and feeds the first-party loader
        // on the next lines.
        webViewLoaderProvider = CachingProvider.wrap(new WebViewLoaderFactory(root.contextProvider, root.taskRunnerProvider, root.webViewFactory, this.callbackProvider));
        ClockTaskFactory offlineTask = new ClockTaskFactory(0, root.offlineSignalsFactory);
        firstPartyLoaderProvider = CachingProvider.wrap(new FirstPartyLoaderFactory(adConfig, root.packageInfoProvider, webViewLoaderProvider, root.versionInfoProvider, root.mediationFactory, this.imageCache, offlineTask, root.activityTrackerProvider));
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(selfInstance, adConfig, root.rendererSettingsProvider, firstPartyLoaderProvider, this.contextWrapper, root.versionInfoProvider, root.activityTrackerProvider);
        AppContextRequestFactory contextRequest = new AppContextRequestFactory(contextModule);
        HostRequestFactory hostRequest = new HostRequestFactory(hostModule);
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(root.applicationContextProvider, contextRequest, hostRequest, appOpenLoaderProvider, adEventProvider);
        EventListenerFactory selfListener = new EventListenerFactory(adConfig, selfInstance, clock, 1);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(eventDispatcher, root.bidResponseProvider, root.adapterRegistryProvider, selfListener);
        // Four renderer entries keyed by name strings, matching the builder size 4; the map is
        // wrapped by RendererMapFactory and handed to the ad loader.
        ProviderMapBuilder rendererBuilder = new ProviderMapBuilder(4);
        rendererBuilder.put("RtbRendererAppOpenInterstitial", rtbRenderer);
        rendererBuilder.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererBuilder.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererBuilder.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap renderers = rendererBuilder.build();
        rendererMapProvider = CachingProvider.wrap(new RendererMapFactory(0, renderers));
        // The ad loader combines dispatch, the app-open loader, host listeners, the renderer and
        // the renderer map, making it the step that joins request handling to rendering before the
        // ad manager.
        adLoader = new AppOpenAdLoaderFactory(root.contextProvider, this.eventDispatcherProvider, appOpenLoaderProvider, hostListenersProvider, rendererProvider, root.adLoaderProvider, rendererMapProvider, root.taskRunnerProvider, adEventProvider, this.callbackProvider);
        ActivityEventFactory activityEvent = new ActivityEventFactory(activityStack, statusProvider, 1);
        serverEventProvider = CachingProvider.wrap(new EventEmitterFactory(serverResponseProvider, clock, 0));
        // Two plain listeners, activity event then server event, with an empty second list, make
        // up the set behind executorWrapperProvider.
        List executorListeners = new ArrayList<>(2);
        List executorListenerCollections = Collections.emptyList();
        executorListeners.add(activityEvent);
        executorListeners.add(serverEventProvider);
        ProviderSet executorListenerSet = new ProviderSet(executorListeners, executorListenerCollections);
        executorWrapperProvider = CachingProvider.wrap(new ExecutorWrapperFactory(executorListenerSet, 0));
        absentProvider = InstanceProvider.ofNullable(null);
        ContextCacheFactory contextCache = new ContextCacheFactory(root.contextProvider);
        timeHolder = new EventSinkWrapperFactory(root.eventSinkFactory);
        // The cache store is shared by the content cache and the config store, and uses the root
        // URL cache, download provider and background executor plus timeHolder.
        CacheStoreFactory cacheStore = new CacheStoreFactory(root.contextProvider, root.urlCacheFactory, timeHolder, root.downloadProvider, root.backgroundExecutorProvider);
        contentCache = new ContentCacheFactory(contextCache, cacheStore, root.backgroundExecutorProvider, root.contextProvider, root.versionInfoProvider);
        AdConfigCacheFactory adConfigCache = new AdConfigCacheFactory(this.adConfigProvider);
        ConfigStoreFactory configStore = new ConfigStoreFactory(adConfigCache, cacheStore);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(root.contextProvider, this.contextWrapper, configStore, root.taskRunnerProvider, networkListenerProvider, this.callbackProvider);
        // The lazy adapter map has exactly one entry, keyed "Network", holding the network
        // adapter; it is combined with the click listener set in the adapter registry.
        LazyMapBuilder adapterBuilder = new LazyMapBuilder();
        adapterBuilder.put("Network", networkAdapter);
        LazyProviderMap adapters = adapterBuilder.build();
        ActivityListenerFactory activityStatusListener = new ActivityListenerFactory(activityStack, statusProvider);
        serverClockProvider = CachingProvider.wrap(new ClockWrapperFactory(serverResponseProvider, clock, 0));
        videoEventProvider = CachingProvider.wrap(new VideoEventFactory(root.contextProvider, this.contextWrapper, root.versionInfoProvider, root.scheduledExecutorProvider, root.cookieProvider, root.backgroundExecutorProvider));
        videoListenerProvider = CachingProvider.wrap(new VideoListenerFactory(videoEventProvider));
        monitorClickProvider = CachingProvider.wrap(new MonitorClickFactory(monitorProvider, errorMonitorProvider));
        AppSetIdSignalFactory eventAppSetId = new AppSetIdSignalFactory(eventModule, this.eventEmitterProvider);
        HostClickFactory hostClick = new HostClickFactory(2, hostModule);
        InspectorClickFactory inspectorClick = new InspectorClickFactory(inspectorTaskProvider);
        HttpCacheFactory httpCache = new HttpCacheFactory(root.contextProvider, RootComponent.getSdkEnvironmentProvider(root));
        httpListenerProvider = CachingProvider.wrap(new HttpListenerFactory(httpCache, clock, 2));
        // Sizes match the adds: six plain providers and two collection providers, with the
        // collection providers added in the middle of the sequence.
        ProviderSetBuilder clickBuilder = ProviderSet.builder(6, 2);
        clickBuilder.addProvider(activityStatusListener);
        clickBuilder.addProvider(serverClockProvider);
        clickBuilder.addProvider(videoListenerProvider);
        clickBuilder.addProvider(monitorClickProvider);
        clickBuilder.addCollectionProvider(eventAppSetId);
        clickBuilder.addCollectionProvider(hostClick);
        clickBuilder.addProvider(inspectorClick);
        clickBuilder.addProvider(httpListenerProvider);
        ProviderSet clickSet = clickBuilder.build();
        // The click listener set feeds both the adapter registry and the network requester, so
        // both see the same listeners.
        ClickListenerSetFactory clickListeners = new ClickListenerSetFactory(clickSet);
        AdapterRegistryFactory adapterRegistry = new AdapterRegistryFactory(adapters, clickListeners);
        // HTTP path: client to loader to requester, and separately fetcher plus cache writer to
        // the cached fetcher used by the network requester; the context and HTTP factories come
        // from RootComponent static getters.
        HttpClientFactory httpClient = new HttpClientFactory(RootComponent.getContextFactory(root), RootComponent.getHttpProvider(root));
        HttpLoaderFactory httpLoader = new HttpLoaderFactory(httpClient);
        HttpRequesterFactory httpRequester = new HttpRequesterFactory(httpLoader, this.eventDispatcherProvider);
        HttpFetcherFactory httpFetcher = new HttpFetcherFactory(RootComponent.getContextFactory(root), RootComponent.getHttpProvider(root));
        CacheWriterFactory cacheWriter = new CacheWriterFactory(RootComponent.getContextFactory(root), RootComponent.getCacheKeyFactory(root), RootComponent.getCacheStoreHandleFactory(root), timeHolder);
        CachedFetcherFactory cachedFetcher = new CachedFetcherFactory(httpFetcher, cacheWriter);
        NetworkRequesterFactory networkRequester = new NetworkRequesterFactory(clickListeners, cachedFetcher, this.eventDispatcherProvider, this.contextWrapper, RootComponent.getVersionInfoFactory(root), RootComponent.getNetworkCallbackProvider(root), this.callbackProvider, RootComponent.getContextFactory(root));
        // Top of the graph: the ad manager receives the signal router, config handler, ad loader,
        // executor wrapper, absent provider, content cache, request composer, adapter registry, ad
        // events and both HTTP requesters, so all of these must already be assigned; adManager()
        // returns what this provider yields.
        adManagerProvider = CachingProvider.wrap(new AppOpenAdManagerFactory(this.signalRouter, this.contextWrapper, this.eventDispatcherProvider, configHandler, adLoader, executorWrapperProvider, absentProvider, contentCache, this.requestComposer, adapterRegistry, adEventProvider, httpRequester, networkRequester));
        // The remaining fields group per-event listener factories, each from the event module and
        // event emitter, from hostModule, or from the activity stack and statusProvider, covering
        // impressions, show, dismissal, close, open, reward, paid and app events.
        impressionListener = new ImpressionListenerFactory(eventModule, this.eventEmitterProvider);
        hostImpression = new HostImpressionFactory(0, hostModule);
        activityImpression = new ActivityImpressionFactory(activityStack, statusProvider, 1);
        trackingImpression = new TrackingImpressionFactory(this.eventEmitterProvider);
        hostOptOut = new OptOutSettingFactory(2, hostModule);
        contextImpression = new ContextImpressionFactory(contextModule);
        activityAdEvent = new AdEventFactory(activityStack, statusProvider, 1);
        responseImpressionProvider = CachingProvider.wrap(new ResponseImpressionFactory(serverResponseProvider, 2));
        eventLocation = new LocationSignalFactory(eventModule, this.eventEmitterProvider);
        hostShow = new HostShowFactory(0, hostModule);
        this.hostDismiss = new HostDismissFactory(1, hostModule);
        this.activityDismiss = new ActivityDismissFactory(activityStack, statusProvider, 1);
        this.serverDataProvider = CachingProvider.wrap(new DataSignalFactory(serverResponseProvider, 1));
        this.sendBridge = new TrackingDismissFactory(this.eventEmitterProvider);
        this.hostClose = new HostCloseFactory(1, hostModule);
        fileBridge = new ConsentConfigFactory(2, hostModule);
        this.hostOpen = new HostOpenFactory(hostModule);
        this.activityConfigProvider = CachingProvider.wrap(new AdConfigFactory(activityStack, statusProvider, 2));
        serverListenersProvider = CachingProvider.wrap(new HostListenerSetFactory(serverResponseProvider));
        monitorDismissProvider = CachingProvider.wrap(new MonitorDismissFactory(monitorProvider, errorMonitorProvider));
        this.eventDismiss = new EventDismissFactory(eventModule, this.eventEmitterProvider);
        this.hostReward = new HostRewardFactory(2, hostModule);
        this.emptyBridge = new EmptyListenerFactory();
        this.responseSwipeProvider = CachingProvider.wrap(new ResponseSwipeFactory(responseLoaderProvider, clock, 2));
        TrackingPaidFactory trackingPaid = new TrackingPaidFactory(this.eventEmitterProvider);
        InspectorDataFactory hostInspectorData = new InspectorDataFactory(1, hostModule);
        // A set with no plain providers and two collection providers, tracking-paid and host
        // inspector data, used only by paidListenerProvider.
        ProviderSetBuilder paidBuilder = ProviderSet.builder(0, 2);
        paidBuilder.addCollectionProvider(trackingPaid);
        paidBuilder.addCollectionProvider(hostInspectorData);
        ProviderSet paidSet = paidBuilder.build();
        this.paidListenerProvider = CachingProvider.wrap(new PaidListenerFactory(0, paidSet));
        this.pathBridge = new HostPaidFactory(1, hostModule);
        this.noopListener = new NoopListenerFactory();
        hostRendererMap = new RendererMapFactory(2, hostModule);
        ReportingFactory hostReporting = new ReportingFactory(3, hostModule);
        // A one-entry collection set wrapping the host reporting factory, consumed only by
        // hostRendererSetProvider.
        ProviderSetBuilder hostReportBuilder = ProviderSet.builder(0, 1);
        hostReportBuilder.addCollectionProvider(hostReporting);
        ProviderSet hostReportSet = hostReportBuilder.build();
        this.hostRendererSetProvider = CachingProvider.wrap(new RendererMapFactory(1, hostReportSet));
        this.idleListener = new IdleListenerFactory();
        hostAppEvent = new HostAppEventFactory(0, hostModule);
    }

    @Override
    public final HostConfig hostConfig() {
        // Returns the host module's field as is, with no null check, unlike requestConfig().
        return hostHolder.hostConfig;
    }

    @Override
    public final RequestConfig requestConfig() {
        RequestConfig config = appContext.requestConfig;
        // The request config is passed through TimeFormatter.checkNotNull before being returned,
        // so a missing value is reported here rather than later by a caller.
        TimeFormatter.checkNotNull(config);
        return config;
    }

    @Override
    public final AppOpenRequestComponent createRequestComponent(RequestModule requestModule, ListenerModule listenerModule, AdLoadModule adLoadModule) {
        // Creates a new child component on every call, sharing this component's parent and self;
        // nothing is stored here, so repeated calls give separate request components.
        return new AppOpenRequestComponent(parent, self, requestModule, listenerModule, adLoadModule);
    }

    @Override
    public final AppOpenAdManager adManager() {
        // Calls get() on the ad manager provider and casts; the cast throws ClassCastException at
        // runtime if the provider yields an object that is not an AppOpenAdManager.
        return (AppOpenAdManager) adManagerProvider.get();
    }

    @Override
    public final HostListenerSet hostListeners() {
        // Returns what hostListenersProvider yields, cast to HostListenerSet; this is the same
        // provider the ad loader received in the constructor.
        return (HostListenerSet) hostListenersProvider.get();
    }

    @Override
    public final CallbackExecutor callbackExecutor() {
        // Returns the object behind callbackProvider, the same provider shared with the signal
        // router, the loaders and the ad manager's dependencies.
        return (CallbackExecutor) callbackProvider.get();
    }
}
