/*
 * Builds the object graph for one render request. The constructor creates factories and providers
 * in dependency order, drawing on the parent component's provider fields and the request-level
 * modules passed in. Most results are wrapped in CachingProvider or SingleCachingProvider and
 * passed on to further factories, so a single object such as sessionState, cookieProvider,
 * contextProvider or signalGenerator is shared by many branches. Related providers are grouped
 * into ProviderSet, ProviderMap and KeyedProviders objects for signals, web view state, listeners
 * and renderer lookup. getRenderer and getWebViewState read the two top-level providers, and the
 * two create methods build child components that receive both the parent and this component.
 */
package app.render;

import app.callback.AdCallback;
import app.crypto.ActivityStack;
import app.crypto.DeviceInfoModule;
import app.crypto.LoaderModule;
import app.crypto.RenderFlagsModule;
import app.crypto.RendererModule;
import app.crypto.RoutingModule;
import app.crypto.StoreModule;
import app.crypto.TimeFormatter;
import app.crypto.WebViewPoolModule;
import app.tasks.MeasurementNpaBridge;
import app.tasks.RenderInBrowserBridge;
import app.tasks.RenderStateFactory;

/**
 * Render-scoped component: builds the providers for a single render request on top of
 * the parent component's bindings and creates the loader and query subcomponents.
 */
public final class RenderComponent extends RenderBase {

    /**
     * Always holds this same object, since it is assigned from this at the top of the constructor.
     * Both create methods pass it as the second argument when they build a child component.
     */
    public final RenderComponent selfRef;
    /**
     * Parent component. Its public provider fields (app context, executors, version info, clock
     * source and so on) are read throughout the constructor. The same object is forwarded
     * unchanged to every LoaderComponent and QueryComponent built here.
     */
    public final ParentComponent getScheduler;
    /**
     * Request context. Besides being stored, it is read only twice in the constructor: once for
     * the resource handler and once for the request client factory.
     */
    public final RequestContext context;
    /**
     * Built once from keySource and passed into more than a dozen factories below. All of them
     * therefore receive the same session state object rather than separate copies.
     */
    public SessionStateFactory sessionState;
    public ValueProvider adIdProvider;
    public ValueProvider deviceInfoProvider;
    public ValueProvider requestProvider;
    public AdLoaderFactory adLoader;
    public AdRequestFactory adRequestFactory;
    public ValueProvider settingsProvider;
    public ValueProvider networkProvider;
    public ValueProvider signalsProvider;
    public ValueProvider rendererProvider;
    public ValueProvider configProvider;
    public ValueProvider storageProvider;
    public ProviderSet routerMap;
    public ValueProvider topicsProvider;
    public ValueProvider topicsHandler;
    public ValueProvider observerProvider;
    public ValueProvider eventProvider;
    public MeasurementFactory measurementHandler;
    public ValueProvider clockProvider;
    public TimeSourceFactory timeSource;
    public ValueProvider clockBinding;
    public ValueProvider contextProvider;
    public MeasurementNpaBridge appMeasurementBridge;
    public InspectorBridgeFactory inspectorBridge;
    public ProviderMap bridgeMap;
    public ValueProvider cookieProvider;
    public SetCookieBridge cookieBridge;
    public RenderInBrowserBridge renderInBrowserBridge;
    public ValueProvider contentUrlBridge;
    public ContentVerticalBridge contentVerticalBridge;
    public ConsentBridge consentBridge;
    public InspectorGestureBridge gestureBridge;
    public TestModeBridge testModeBridge;
    public ValueProvider privacyBridge;
    public TopicsApiFactory topicsApiProvider;
    public TopicsApiBridge topicsApiBridge;
    public JsBridgeMapFactory jsBridgeMap;
    public JsBridgeFactory jsBridge;
    public ValueProvider adViewFactory;
    public ValueProvider adViewProvider;
    public ValueProvider adViewBridge;
    public WebViewFactory webViewFactory;
    /**
     * Wraps taskSource with ofNullable, so a null task module is accepted. The providers built on
     * it, renderTaskProvider and executorChain, receive this wrapper rather than the raw module.
     */
    public InstanceProvider executorProvider;
    public ValueProvider renderTaskProvider;
    public ValueProvider taskProvider;
    public ValueProvider loaderProvider;
    public ValueProvider loaderBinding;
    public ValueProvider loaderChain;
    public StorageHandlerFactory storageHandler;
    public StorageBridgeFactory storageBridge;
    public ValueProvider renderStateProvider;
    public RenderStateHandlerFactory renderStateHandler;
    public RenderStateBridgeFactory renderStateBridge;
    public ValueProvider rendererBinding;
    public ValueProvider rendererChain;
    public RendererHandlerFactory rendererHandler;
    public RendererConfigFactory rendererConfig;
    public ResourceLoaderFactory resourceLoader;
    public ResourceHandlerFactory resourceHandler;
    public ConsentBridge resourceBridge;
    public ViewBridgeFactory viewBridge;
    public ValueProvider viewProvider;
    public ValueProvider viewHandler;
    public ViewStateFactory viewStateProvider;
    public ViewStateHandlerFactory viewStateHandler;
    public ViewStateBridgeFactory viewStateBridge;
    public ViewHandlerFactory eventHandler;
    public ObserverFactory routerObserver;
    public ViewBridgeFactory queueBridge;
    public ViewEventFactory cookieViewEvent;
    public EventChainFactory eventChain;
    public VisitorFactory lockingVisitorProvider;
    public SignalCollectorFactory signalCollector;
    public RenderStateCollectorFactory renderStateCollector;
    public EventChainFactory executorChain;
    public SessionSignalFactory sessionSignal;
    public AppSignalFactory appSignal;
    public ValueProvider displayInfoProvider;
    public ViewEventFactory displaySignal;
    public DeviceSignalFactory deviceSignal;
    public RenderTaskFactory contextSignal;
    public AudioSignalFactory audioSignal;
    public NetworkSignalFactory networkSignal;
    public PreferenceSignalFactory preferenceSignal;
    public TopicsFactory topicsSignal;
    public RenderTaskFactory appInfoSignal;
    public ValueProvider preferenceProvider;
    public AdIdSignalFactory adIdSignal;
    /**
     * These final fields are assigned late in the constructor, after the signal, listener and
     * renderer sets that they depend on have been built.
     */
    public final ValueProvider signalCacheProvider;
    public final ValueProvider signalListenerProvider;
    public final ValueProvider webViewStateProvider;
    public final ValueProvider renderFlagsProvider;
    public final ValueProvider renderCoordinatorProvider;
    public final ValueProvider htmlPreferenceProvider;
    public final ValueProvider htmlRendererProvider;
    public final ValueProvider adUrlProvider;
    public final ValueProvider firstPartyWebViewProvider;
    public final ValueProvider webViewPoolProvider;
    public final ValueProvider firstPartyLoaderProvider;
    public final ValueProvider rendererFallbackProvider;
    public final ValueProvider rendererRegistryProvider;
    public final ValueProvider viewEventProvider;
    public final ValueProvider viewEventListenersProvider;
    public final ValueProvider batteryListenerProvider;
    public final ValueProvider sessionInfoProvider;
    public final ValueProvider sessionInfoListenerProvider;
    public final ValueProvider loaderListenerProvider;
    public final ValueProvider connectivityListenerProvider;
    /**
     * Top-level provider that getRenderer reads. Its factory is the last large one built, and it
     * combines the ad loader, JS bridge map, render pipeline, signal generator, both network
     * loaders and the service loader.
     */
    public final ValueProvider renderProvider;
    public final RtbRenderTaskFactory rtbListener;
    public final ClickListenerFactory clickListener;
    public final ImpressionListenerFactory impressionListener;
    public final ImpressionTrackerFactory impressionTracker;
    public final ContentUrlBridge contentUrlListener;
    public final KeyListenerFactory keyListener;
    public final ClickEventFactory clickEvent;
    public final ValueProvider viewEventListenerProvider;
    public final ClickTrackerFactory clickTracker;
    public final AdEventFactory adEvent;
    public final AdViewFactory adViewListener;
    public final ValueProvider adEventListenerProvider;
    public final NetworkSignalFactory networkTracker;
    public final OpenListenerFactory openListener;
    public final CloseListenerFactory closeListener;
    public final ConsentBridge consentListener;
    public final ResumeListenerFactory resumeListener;
    public final ValueProvider cookieListenerProvider;
    public final ValueProvider webViewStateListenerProvider;
    public final ValueProvider loadListenerProvider;
    public final VideoListenerFactory videoListener;
    public final VideoEventFactory videoEvent;
    public final AppEventListenerFactory appEventListener;
    public final ValueProvider signalEventProvider;
    public final ValueProvider showListenerProvider;
    public final RewardListenerFactory rewardListener;
    public final RewardEventFactory rewardEvent;
    public final CompletionListenerFactory completionListener;
    public final CompletionEventFactory completionEvent;
    public final FailureListenerFactory failureListener;
    public final RenderStateCollectorFactory renderStateCompletion;
    public final FailureEventFactory failureEvent;
    public final ValueProvider completionListenerProvider;

    /**
     * Each field is assigned before any later factory reads it. Java passes the field's current
     * value at that moment, so moving a line above the assignment it depends on would hand that
     * factory null instead. taskSource and yieldSource are wrapped with ofNullable, so those two
     * modules may be null. Every other argument is passed straight into factories.
     */
    public RenderComponent(
            ParentComponent getScheduler,
            ViewDependencies viewDeps,
            RequestContext context,
            ActivityStack eventSource,
            LoaderModule loaderSource,
            StoreModule storeSource,
            NavigationModule navSource,
            KeyModule keySource,
            SessionModule sessionSource,
            TaskModule taskSource,
            YieldModule yieldSource) {
        this.selfRef = this;
        this.getScheduler = getScheduler;
        this.context = context;
        this.sessionState = new SessionStateFactory(keySource);
        // adIdProvider is created early because the ad loader, signal set, ad URL, render
        // pipeline, network adapter and request loader all take it later.
        this.adIdProvider = CachingProvider.of(new AdIdFactory(getScheduler.adIdSourceProvider, 2));
        this.deviceInfoProvider = CachingProvider.of(DeviceInfoModule.INSTANCE);
        // Reads sessionState and deviceInfoProvider, which is why both are assigned just above.
        // Reordering them would pass null into RequestFactory.
        this.requestProvider = CachingProvider.of(new RequestFactory(getScheduler.userAgentProvider, getScheduler.appInfo, this.sessionState, this.deviceInfoProvider, ExecutorModule.INSTANCE));
        // AdLoaderFactory needs both adIdProvider and requestProvider from the two lines above.
        // The factory is stored unwrapped and reaches the renderer factory at the end of the
        // constructor.
        this.adLoader = new AdLoaderFactory(getScheduler.contextInstance, getScheduler.appContext, getScheduler.versionInfo, this.sessionState, ExecutorModule.INSTANCE, this.adIdProvider, this.requestProvider);
        this.adRequestFactory = new AdRequestFactory(getScheduler.appContext);
        this.settingsProvider = CachingProvider.of(TimeFormatter.INSTANCE);
        this.networkProvider = CachingProvider.of(new NetworkFactory(getScheduler.appContext, this.adRequestFactory, getScheduler.versionInfo, RoutingModule.SPEC, this.settingsProvider));
        this.signalsProvider = CachingProvider.of(SignalsModule.INSTANCE);
        this.rendererProvider = CachingProvider.of(RendererModule.INSTANCE);
        // The map is keyed by PipelineStage rather than by strings, and its size of 2 matches the
        // two puts. It is not kept in a field: it is handed to StageMapFactory together with
        // networkProvider and is reachable only through configProvider.
        ProviderMapBuilder signalsMap = ProviderMap.builder(2);
        signalsMap.put(PipelineStage.SIGNALS, this.signalsProvider);
        signalsMap.put(PipelineStage.RENDERER, this.rendererProvider);
        ProviderMap signalsBridgeMap = signalsMap.build();
        this.configProvider = CachingProvider.of(new ConfigFactory(MainExecutorModule.INSTANCE, new StageMapFactory(this.networkProvider, signalsBridgeMap), 1));
        // In every ProviderSet built in this constructor, the two builder numbers equal the number
        // of addProvider and addCollectionProvider calls that follow. For example, builder(2, 2)
        // further down is followed by two of each. When adding or removing an entry, the counts
        // have to be kept in step.
        ProviderSetBuilder storeBuilder = ProviderSet.builder(2, 0);
        storeBuilder.addProvider(PrimaryStoreModule.INSTANCE);
        storeBuilder.addProvider(SecondaryStoreModule.INSTANCE);
        ProviderSet storeRouter = storeBuilder.build();
        // StorageFactory combines requestProvider, the two-store set just built and the parent's
        // background executor. Through observerProvider it ends up in the context set.
        this.storageProvider = CachingProvider.of(new StorageFactory(this.requestProvider, storeRouter, getScheduler.backgroundExecutorProvider, 2));
        ProviderSetBuilder routerBuilder = ProviderSet.builder(1, 0);
        routerBuilder.addProvider(RoutingModule.ROUTER);
        // A one-entry set holding RoutingModule.ROUTER. It is kept in a field, but in this
        // constructor it is read only by the topics handler on the next lines.
        this.routerMap = routerBuilder.build();
        this.topicsProvider = CachingProvider.of(new TopicsFactory(1, this.settingsProvider));
        // topicsProvider feeds topicsHandler, which feeds observerProvider, so these three lines
        // have to stay in this order.
        this.topicsHandler = CachingProvider.of(new TopicsHandlerFactory(this.routerMap, this.topicsProvider, 0));
        this.observerProvider = CachingProvider.of(new ObserverFactory(this.storageProvider, MainExecutorModule.INSTANCE, this.topicsHandler, 0));
        this.eventProvider = CachingProvider.of(new EventFactory(getScheduler.eventLoggerProvider, getScheduler.contextInstance, 1));
        // The first of several factories that take the pair storeSource and eventProvider. Others
        // follow for storage, store consent, RTB, network tracking and video, and all of them
        // share the one eventProvider.
        this.measurementHandler = new MeasurementFactory(storeSource, this.eventProvider);
        this.clockProvider = CachingProvider.of(ClockModule.INSTANCE);
        this.timeSource = new TimeSourceFactory(new TimeReaderFactory(getScheduler.appContext), getScheduler.timeProvider);
        // The clock value is combined from clockProvider and a TimeOffsetFactory, which itself
        // reads timeSource and the parent's clock source. clockProvider and timeSource must
        // therefore be assigned first.
        this.clockBinding = CachingProvider.of(new ClockBindingFactory(new ClockCombineFactory(this.clockProvider, new TimeOffsetFactory(this.timeSource, getScheduler.clockSource)), MainExecutorModule.INSTANCE, 2));
        // configProvider and measurementHandler are added as collection providers, while
        // observerProvider and clockBinding are added as single providers. That split gives the
        // (2, 2) counts.
        ProviderSetBuilder contextBuilder = ProviderSet.builder(2, 2);
        contextBuilder.addCollectionProvider(this.configProvider);
        contextBuilder.addProvider(this.observerProvider);
        contextBuilder.addCollectionProvider(this.measurementHandler);
        contextBuilder.addProvider(this.clockBinding);
        ProviderSet contextRouter = contextBuilder.build();
        ContextSetFactory contextSet = new ContextSetFactory(contextRouter);
        // contextProvider is among the most widely shared providers. The renderer chain, signal
        // generator, both external renderers, render pipeline, service loader, request loader and
        // final renderer factory all take this same instance.
        this.contextProvider = CachingProvider.of(new RenderContextFactory(getScheduler.applicationProvider, contextSet));
        this.appMeasurementBridge = new MeasurementNpaBridge(1, getScheduler.measurementSettings);
        this.inspectorBridge = new InspectorBridgeFactory(0, getScheduler.inspectorProvider);
        // String-keyed map of two bridges. It is combined with the nine-entry map below inside
        // JsBridgeMapFactory, so together the two maps hold eleven named entries.
        ProviderMapBuilder bridgeBuilder = ProviderMap.builder(2);
        bridgeBuilder.put("setAppMeasurementNPA", this.appMeasurementBridge);
        bridgeBuilder.put("setInspectorServerData", this.inspectorBridge);
        this.bridgeMap = bridgeBuilder.build();
        // cookieProvider is built from keySource and is the provider passed most often below: to
        // bridges, renderers, signal factories, web views and the cookie store.
        this.cookieProvider = CachingProvider.of(new CookieFactory(keySource, getScheduler.appContext, 3));
        this.cookieBridge = new SetCookieBridge(0, this.cookieProvider);
        this.renderInBrowserBridge = new RenderInBrowserBridge(1, getScheduler.browserSettingsProvider);
        this.contentUrlBridge = CachingProvider.of(new ContentUrlBridge(0, getScheduler.clockSource));
        this.contentVerticalBridge = new ContentVerticalBridge(getScheduler.clockSource, 0);
        this.consentBridge = new ConsentBridge(0, getScheduler.appContext);
        this.gestureBridge = new InspectorGestureBridge(0, getScheduler.inspectorProvider);
        this.testModeBridge = new TestModeBridge(getScheduler.inspectorProvider, 0);
        this.privacyBridge = SingleCachingProvider.of(PrivacyConsentModule.INSTANCE);
        this.topicsApiProvider = new TopicsApiFactory(getScheduler.appContext);
        this.topicsApiBridge = new TopicsApiBridge(this.topicsApiProvider, 0);
        // The nine puts match builder(9). contentUrlBridge and privacyBridge are registered as
        // their caching wrappers, while the other seven entries are registered as bare factories.
        ProviderMapBuilder jsBuilder = ProviderMap.builder(9);
        jsBuilder.put("setCookie", this.cookieBridge);
        jsBuilder.put("setRenderInBrowser", this.renderInBrowserBridge);
        jsBuilder.put("contentUrlOptedOutSetting", this.contentUrlBridge);
        jsBuilder.put("contentVerticalOptedOutSetting", this.contentVerticalBridge);
        jsBuilder.put("setAppMeasurementConsentConfig", this.consentBridge);
        jsBuilder.put("setInspectorGesture", this.gestureBridge);
        jsBuilder.put("setTestMode", this.testModeBridge);
        jsBuilder.put("setPrivacyPreservingApiConsent", this.privacyBridge);
        jsBuilder.put("invokeGetTopicsApiWithRecordObservation", this.topicsApiBridge);
        ProviderMap jsMap = jsBuilder.build();
        // Receives both string-keyed maps. jsBridge on the next line is built separately, using
        // only providers from the parent component.
        this.jsBridgeMap = new JsBridgeMapFactory(this.bridgeMap, jsMap);
        this.jsBridge = new JsBridgeFactory(getScheduler.jsEngineProvider, getScheduler.webViewSettingsProvider, getScheduler.scheduledExecutorProvider, getScheduler.uiExecutorProvider);
        this.adViewFactory = CachingProvider.of(new AdViewFactory(keySource, this.deviceInfoProvider, 2));
        // AdViewProviderFactory needs jsBridge and adViewFactory, both assigned on the preceding
        // lines. adViewProvider is later shared by the render coordinator, recursive renderer,
        // fallback renderer and render pipeline.
        this.adViewProvider = CachingProvider.of(new AdViewProviderFactory(sessionSource, getScheduler.backgroundExecutorProvider, this.jsBridge, this.adViewFactory, getScheduler.adViewPoolProvider));
        this.adViewBridge = CachingProvider.of(new AdViewBridgeFactory(getScheduler.appContext, getScheduler.appInfo));
        this.webViewFactory = new WebViewFactory(loaderSource, this.adViewBridge, 1);
        this.executorProvider = InstanceProvider.ofNullable(taskSource);
        // renderTaskProvider is reused by taskProvider, the view event provider, the battery
        // listener, the view event listener, the ad event listener and the web view state
        // listener. All of these take this one wrapped instance.
        this.renderTaskProvider = CachingProvider.of(new RenderTaskFactory(this.networkProvider, this.executorProvider, 1));
        this.taskProvider = CachingProvider.of(new TaskFactory(this.renderTaskProvider, 1));
        this.loaderProvider = CachingProvider.of(new LoaderFactory(this.requestProvider, getScheduler.userAgentProvider, 1));
        this.loaderBinding = CachingProvider.of(new LoaderBindingFactory(this.topicsProvider, getScheduler.uiExecutorProvider, getScheduler.appInfo));
        // loaderProvider and loaderBinding are combined here. The same pair is passed again, later
        // on, to loaderListenerProvider and loadListenerProvider.
        this.loaderChain = CachingProvider.of(new LoaderChainFactory(this.loaderProvider, this.loaderBinding));
        this.storageHandler = new StorageHandlerFactory(storeSource, this.eventProvider);
        this.storageBridge = new StorageBridgeFactory(2, navSource);
        // renderStateProvider is read again near the end of the constructor by renderStateListener
        // and renderStateCompletion, so all three share the same render state source.
        this.renderStateProvider = CachingProvider.of(new RenderStateFactory(getScheduler.inspectorProvider, this.sessionState, this.deviceInfoProvider, 1));
        this.renderStateHandler = new RenderStateHandlerFactory(this.renderStateProvider);
        // renderStateBridge goes into rendererBinding, renderStateCollector and signalGenerator,
        // which is why it is created before all three.
        this.renderStateBridge = new RenderStateBridgeFactory(this.cookieProvider);
        this.rendererBinding = CachingProvider.of(new RendererBindingFactory(this.cookieProvider, this.renderStateBridge));
        this.rendererChain = CachingProvider.of(new RendererChainFactory(this.contextProvider, this.cookieProvider, 2));
        this.rendererHandler = new RendererHandlerFactory(new RendererTaskFactory(2, MainExecutorModule.INSTANCE), getScheduler.applicationProvider, 1);
        this.rendererConfig = new RendererConfigFactory(this.sessionState, this.rendererBinding, getScheduler.clockSource);
        this.resourceLoader = new ResourceLoaderFactory(viewDeps);
        this.resourceHandler = new ResourceHandlerFactory(context);
        // The ConsentBridge class is reused here with a leading 1 and the resource handler, unlike
        // the app-context consent bridge registered under setAppMeasurementConsentConfig. The two
        // are separate instances.
        this.resourceBridge = new ConsentBridge(1, this.resourceHandler);
        // One collection provider, the resource bridge, and one single provider, ExecutorModule,
        // giving the (1, 1) counts. The resulting resourceRouter is shared by viewBridge,
        // routerObserver and eventChain.
        ProviderSetBuilder resourceBuilder = ProviderSet.builder(1, 1);
        resourceBuilder.addCollectionProvider(this.resourceBridge);
        resourceBuilder.addProvider(ExecutorModule.INSTANCE);
        ProviderSet resourceRouter = resourceBuilder.build();
        this.viewBridge = new ViewBridgeFactory(MainExecutorModule.INSTANCE, this.resourceLoader, this.cookieProvider, resourceRouter, 1);
        // StorageHandlerFactory is built here with a different argument list from the
        // storageHandler field above. The two are separate instances.
        this.viewProvider = CachingProvider.of(new StorageHandlerFactory(getScheduler.backgroundExecutorProvider, getScheduler.appInfo, this.sessionState, 0));
        // viewHandler is passed into viewStateProvider, viewStateHandler and several later
        // listeners, including impression, click, ad view, cookie, activity and view event. It
        // therefore has to exist before any of them.
        this.viewHandler = CachingProvider.of(new ViewHandlerFactory(getScheduler.backgroundExecutorProvider, this.viewProvider, 1));
        this.viewStateProvider = new ViewStateFactory(this.viewHandler);
        this.viewStateHandler = new ViewStateHandlerFactory(this.viewStateProvider, getScheduler.viewStateSourceProvider, this.viewHandler, this.adViewBridge, this.sessionState, this.requestProvider);
        this.viewStateBridge = new ViewStateBridgeFactory(getScheduler.packageSignalProvider, this.sessionState, getScheduler.appContext, getScheduler.appSetProvider, 1);
        this.eventHandler = new ViewHandlerFactory(getScheduler.backgroundExecutorProvider, this.sessionState, 2);
        this.routerObserver = new ObserverFactory(MainExecutorModule.INSTANCE, getScheduler.appContext, resourceRouter, 1);
        this.queueBridge = new ViewBridgeFactory(MainExecutorModule.INSTANCE, getScheduler.preferencesProvider, getScheduler.locationProvider, getScheduler.queueProvider, 0);
        this.cookieViewEvent = new ViewEventFactory(this.cookieProvider, 3);
        this.eventChain = new EventChainFactory(resourceRouter, 0);
        LockingVisitorFactory lockingVisitor = new LockingVisitorFactory(keySource);
        // The locking visitor is built from keySource and wrapped in a VisitorFactory with a
        // leading 1. Later, yieldSource gets a VisitorFactory with a leading 0.
        this.lockingVisitorProvider = new VisitorFactory(1, lockingVisitor);
        this.signalCollector = new SignalCollectorFactory(getScheduler.appContext, MainExecutorModule.INSTANCE, 3);
        this.renderStateCollector = new RenderStateCollectorFactory(this.renderStateBridge, this.rendererBinding, 1);
        this.executorChain = new EventChainFactory(this.executorProvider, 1);
        this.sessionSignal = new SessionSignalFactory(this.sessionState, getScheduler.versionInfo, getScheduler.appInfo);
        this.appSignal = new AppSignalFactory(MainExecutorModule.INSTANCE, getScheduler.appContext, 1);
        this.displayInfoProvider = CachingProvider.of(new DisplaySignalFactory(getScheduler.displayProvider, getScheduler.appContext));
        // displaySignal wraps the cached display info provider from the line above, not the raw
        // DisplaySignalFactory.
        this.displaySignal = new ViewEventFactory(this.displayInfoProvider, 2);
        this.deviceSignal = new DeviceSignalFactory(MainExecutorModule.INSTANCE, getScheduler.appContext, getScheduler.versionInfo, getScheduler.deviceInfoSource, 1);
        this.contextSignal = new RenderTaskFactory(MainExecutorModule.INSTANCE, getScheduler.appContext, 3);
        this.audioSignal = new AudioSignalFactory(MainExecutorModule.INSTANCE, 1);
        this.networkSignal = new NetworkSignalFactory(getScheduler.connectivityProvider, getScheduler.appContext);
        this.preferenceSignal = new PreferenceSignalFactory(MainExecutorModule.INSTANCE, 2);
        this.topicsSignal = new TopicsFactory(2, getScheduler.browserSettingsProvider);
        this.appInfoSignal = new RenderTaskFactory(MainExecutorModule.INSTANCE, getScheduler.appSetProvider, 2);
        // preferenceProvider is shared by adIdSignal on the next line and by the RTB adapter
        // further down.
        this.preferenceProvider = CachingProvider.of(new PreferenceSignalFactory(getScheduler.preferencesProvider, 1));
        this.adIdSignal = new AdIdSignalFactory(getScheduler.applicationProvider, ExecutorModule.INSTANCE, getScheduler.adIdClientProvider, this.cookieProvider, this.sessionState, this.preferenceProvider, getScheduler.preferencesProvider, getScheduler.adIdCacheProvider);
        // The signal factories from here to topicsSignalSource are local. They are reachable only
        // through the signal set built below and are not kept in fields.
        LocaleSignalFactory localeSignal = new LocaleSignalFactory(MainExecutorModule.INSTANCE, getScheduler.appContext, 1);
        // yieldSource is wrapped with ofNullable, so a null yield module still produces a visitor
        // entry in the signal set.
        VisitorFactory yieldVisitor = new VisitorFactory(0, InstanceProvider.ofNullable(yieldSource));
        TopicsHandlerFactory settingsTopics = new TopicsHandlerFactory(this.settingsProvider, this.deviceInfoProvider, 1);
        ScreenSignalFactory screenSignal = new ScreenSignalFactory(MainExecutorModule.INSTANCE, getScheduler.screenProvider, this.sessionState, ExecutorModule.INSTANCE, 0);
        RendererChainFactory inspectorChain = new RendererChainFactory(MainExecutorModule.INSTANCE, getScheduler.inspectorProvider, 3);
        AppSetSignalFactory appSetSignal = new AppSetSignalFactory(getScheduler.applicationProvider, ExecutorModule.INSTANCE, this.cookieProvider, this.sessionState, getScheduler.contextInstance);
        BatterySignalFactory batterySignal = new BatterySignalFactory(MainExecutorModule.INSTANCE, this.sessionState, 2);
        PackageSignalFactory packageSignal = new PackageSignalFactory(getScheduler.appContext, getScheduler.appSetProvider, getScheduler.applicationProvider);
        ConsentSignalFactory consentSignal = new ConsentSignalFactory(MainExecutorModule.INSTANCE, this.sessionState, getScheduler.consentProvider, 0);
        MemorySignalFactory memorySignal = new MemorySignalFactory(getScheduler.appContext, 2);
        StorageSignalFactory storageSignal = new StorageSignalFactory(getScheduler.appContext, this.sessionState, getScheduler.versionInfo);
        TopicsApiBridge topicsBridgeSignal = new TopicsApiBridge(MainExecutorModule.INSTANCE, 2);
        TopicsSignalFactory topicsSignalSource = new TopicsSignalFactory(getScheduler.clockSource, getScheduler.appContext, getScheduler.applicationProvider, this.topicsApiProvider);
        // builder(39, 1) matches one addCollectionProvider, for rendererHandler, followed by 39
        // addProvider calls. Two of those entries, packageSignalProvider and deviceSignalProvider,
        // come straight from the parent component rather than from this one.
        ProviderSetBuilder signalBuilder = ProviderSet.builder(39, 1);
        signalBuilder.addCollectionProvider(this.rendererHandler);
        signalBuilder.addProvider(this.rendererConfig);
        signalBuilder.addProvider(this.viewBridge);
        signalBuilder.addProvider(this.viewStateHandler);
        signalBuilder.addProvider(this.viewStateBridge);
        signalBuilder.addProvider(this.eventHandler);
        signalBuilder.addProvider(this.routerObserver);
        signalBuilder.addProvider(this.queueBridge);
        signalBuilder.addProvider(this.cookieViewEvent);
        signalBuilder.addProvider(this.eventChain);
        signalBuilder.addProvider(this.lockingVisitorProvider);
        signalBuilder.addProvider(this.signalCollector);
        signalBuilder.addProvider(this.renderStateCollector);
        signalBuilder.addProvider(this.executorChain);
        signalBuilder.addProvider(this.sessionSignal);
        signalBuilder.addProvider(this.appSignal);
        signalBuilder.addProvider(this.displaySignal);
        signalBuilder.addProvider(this.deviceSignal);
        signalBuilder.addProvider(getScheduler.packageSignalProvider);
        signalBuilder.addProvider(this.contextSignal);
        signalBuilder.addProvider(getScheduler.deviceSignalProvider);
        signalBuilder.addProvider(this.audioSignal);
        signalBuilder.addProvider(this.networkSignal);
        signalBuilder.addProvider(this.preferenceSignal);
        signalBuilder.addProvider(this.topicsSignal);
        signalBuilder.addProvider(this.appInfoSignal);
        signalBuilder.addProvider(this.adIdSignal);
        signalBuilder.addProvider(localeSignal);
        signalBuilder.addProvider(yieldVisitor);
        signalBuilder.addProvider(settingsTopics);
        signalBuilder.addProvider(screenSignal);
        signalBuilder.addProvider(inspectorChain);
        signalBuilder.addProvider(appSetSignal);
        signalBuilder.addProvider(batterySignal);
        signalBuilder.addProvider(packageSignal);
        signalBuilder.addProvider(consentSignal);
        signalBuilder.addProvider(memorySignal);
        signalBuilder.addProvider(storageSignal);
        signalBuilder.addProvider(topicsBridgeSignal);
        signalBuilder.addProvider(topicsSignalSource);
        ProviderSet allRouter = signalBuilder.build();
        // The signal chain runs from the signal set into signalGenerator, then timedSignal, then
        // signalCacheProvider. signalGenerator is also passed to the renderer factory later, so
        // the cache path and the renderer share one generator instance.
        SignalSetFactory signalSet = new SignalSetFactory(getScheduler.appContext, allRouter, this.adIdProvider, getScheduler.scheduledExecutorProvider);
        SignalGeneratorFactory signalGenerator = new SignalGeneratorFactory(this.contextProvider, getScheduler.versionInfo, this.renderStateBridge, this.adRequestFactory, this.rendererBinding, this.rendererChain, getScheduler.clockSource, this.settingsProvider, signalSet, this.sessionState);
        TimedSignalFactory timedSignal = new TimedSignalFactory(getScheduler.appContext, signalGenerator, this.clockProvider, this.timeSource, getScheduler.clockSource);
        this.signalCacheProvider = CachingProvider.of(new SignalCacheFactory(timedSignal, getScheduler.clockSource));
        // signalListenerProvider, and later signalEventProvider, both read signalCacheProvider.
        // The cache provider has to be assigned before either of them.
        this.signalListenerProvider = CachingProvider.of(new SignalListenerFactory(this.signalCacheProvider, MainExecutorModule.INSTANCE, 1));
        // Five single providers and two collection providers, storageHandler and storageBridge.
        // The signal listener is included here, so the web view state set depends on the whole
        // signal chain above.
        ProviderSetBuilder webViewBuilder = ProviderSet.builder(5, 2);
        webViewBuilder.addProvider(this.webViewFactory);
        webViewBuilder.addProvider(this.taskProvider);
        webViewBuilder.addProvider(this.loaderChain);
        webViewBuilder.addCollectionProvider(this.storageHandler);
        webViewBuilder.addCollectionProvider(this.storageBridge);
        webViewBuilder.addProvider(this.renderStateHandler);
        webViewBuilder.addProvider(this.signalListenerProvider);
        ProviderSet webViewRouter = webViewBuilder.build();
        // webViewStateProvider is read by getWebViewState and by the render pipeline. Both go
        // through this same wrapped instance.
        this.webViewStateProvider = CachingProvider.of(new WebViewStateFactory(navSource, webViewRouter, 0));
        KeyHolderFactory keyHolder = new KeyHolderFactory(keySource);
        this.renderFlagsProvider = CachingProvider.of(RenderFlagsModule.INSTANCE);
        // The render coordinator takes the view state, cookie, key holder and render flags
        // providers built earlier, plus several parent providers.
        this.renderCoordinatorProvider = CachingProvider.of(new RenderCoordinatorFactory(this.adViewProvider, getScheduler.versionInfo, this.viewStateProvider, getScheduler.viewStateSourceProvider, this.cookieProvider, keyHolder, this.renderFlagsProvider, getScheduler.backgroundExecutorProvider, getScheduler.displayProvider));
        // The three v6Fix locals are shared by recursiveRenderer and rendererFallbackProvider.
        // Each of those constructors takes the three locals in its own argument order, so the
        // positions must be matched per constructor.
        RequestClientFactory v6FixClient = new RequestClientFactory(context);
        RequestKeyFactory v6FixRequest = new RequestKeyFactory(keySource);
        ResponseFactory v6FixResponse = new ResponseFactory(navSource);
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(getScheduler.contextInstance, v6FixClient, v6FixRequest, v6FixResponse, this.adViewProvider, this.adViewFactory);
        ProviderMapBuilder recursiveBuilder = ProviderMap.builder(1);
        recursiveBuilder.put("RecursiveRendererNative", recursiveRenderer);
        ProviderMap recursiveMap = recursiveBuilder.build();
        // Hands this component to the third-party, RTB and first-party factories while the
        // constructor is still running. Final fields assigned later in the constructor, such as
        // htmlRendererProvider and renderProvider, are still unset if anything reads them through
        // this instance before construction ends.
        InstanceProvider selfInstance = InstanceProvider.of(this);
        ThirdPartyRenderTaskFactory thirdPartyTask = new ThirdPartyRenderTaskFactory(this.cookieProvider, selfInstance, getScheduler.webViewFactoryProvider);
        ExternalRendererFactory thirdPartyRenderer = new ExternalRendererFactory(this.contextProvider, getScheduler.adapterRegistryProvider, getScheduler.thirdPartyRendererProvider, thirdPartyTask);
        RtbAdapterFactory rtbAdapter = new RtbAdapterFactory(this.preferenceProvider, getScheduler.preferencesProvider);
        RtbRenderTaskFactory rtbTask = new RtbRenderTaskFactory(this.cookieProvider, selfInstance, getScheduler.versionInfo, 1);
        ExternalRendererFactory rtbRenderer = new ExternalRendererFactory(this.contextProvider, getScheduler.adapterRegistryProvider, rtbAdapter, rtbTask);
        // Two string keys, matching builder(2). Both entries are ExternalRendererFactory instances
        // that differ only in the adapter and task passed to them.
        ProviderMapBuilder externalBuilder = ProviderMap.builder(2);
        externalBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        externalBuilder.put("RtbRendererNative", rtbRenderer);
        ProviderMap externalMap = externalBuilder.build();
        this.htmlPreferenceProvider = SingleCachingProvider.of(new PreferenceSignalFactory(getScheduler.appContext, 0));
        // htmlRendererProvider reads htmlPreferenceProvider from the line above. Both use
        // SingleCachingProvider rather than CachingProvider.
        this.htmlRendererProvider = SingleCachingProvider.of(new HtmlRendererFactory(this.htmlPreferenceProvider, getScheduler.backgroundExecutorProvider, MainExecutorModule.INSTANCE, 0));
        this.adUrlProvider = CachingProvider.of(new AdUrlFactory(getScheduler.appContext, getScheduler.applicationProvider, getScheduler.urlBuilder, this.adIdProvider));
        RendererTaskFactory viewDefaultsTask = new RendererTaskFactory(0, getScheduler.viewDefaults);
        // firstPartyWebViewProvider is shared by firstPartyLoaderProvider and firstPartyRenderer,
        // so both use the same web view provider.
        this.firstPartyWebViewProvider = CachingProvider.of(new FirstPartyWebViewFactory(this.cookieProvider, getScheduler.displayProvider, this.adUrlProvider, getScheduler.versionInfo, getScheduler.pageLoad, this.networkProvider, viewDefaultsTask, getScheduler.webViewClientProvider));
        this.webViewPoolProvider = CachingProvider.of(WebViewPoolModule.INSTANCE);
        this.firstPartyLoaderProvider = CachingProvider.of(new FirstPartyLoaderFactory(this.sessionState, getScheduler.webViewFactoryProvider, this.firstPartyWebViewProvider, this.cookieProvider, getScheduler.scheduledExecutorProvider, getScheduler.uiExecutorProvider, getScheduler.adViewPoolProvider, getScheduler.sslProvider, this.webViewPoolProvider));
        // One FirstPartyRendererFactory instance is passed both to the callback factory and,
        // alongside that callback, to the task factory. The callback and the task therefore wrap
        // the same renderer.
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(this.cookieProvider, this.htmlRendererProvider, getScheduler.displayProvider, getScheduler.versionInfo, getScheduler.pageLoad, this.networkProvider, this.sessionState, this.firstPartyLoaderProvider, this.firstPartyWebViewProvider, getScheduler.applicationProvider, getScheduler.scheduledExecutorProvider, getScheduler.uiExecutorProvider, getScheduler.adViewPoolProvider, getScheduler.sslProvider, this.webViewPoolProvider, getScheduler.webViewClientProvider);
        FirstPartyRenderCallbackFactory firstPartyCallback = new FirstPartyRenderCallbackFactory(firstPartyRenderer);
        FirstPartyRenderTaskFactory firstPartyTask = new FirstPartyRenderTaskFactory(firstPartyRenderer, firstPartyCallback);
        FirstPartyAdapterFactory firstPartyAdapter = new FirstPartyAdapterFactory(selfInstance, firstPartyTask, getScheduler.firstPartyAdapterProvider, this.webViewPoolProvider);
        ProviderMapBuilder firstPartyBuilder = ProviderMap.builder(1);
        firstPartyBuilder.put("FirstPartyRenderer", firstPartyAdapter);
        ProviderMap firstPartyMap = firstPartyBuilder.build();
        this.rendererFallbackProvider = CachingProvider.of(new RendererFallbackFactory(getScheduler.contextInstance, v6FixRequest, v6FixResponse, v6FixClient, getScheduler.viewDefaults, this.adViewProvider));
        // The registry gathers the recursive, external and first-party maps, together with the
        // fallback renderer and the resource handler.
        this.rendererRegistryProvider = CachingProvider.of(new RendererRegistryFactory(recursiveMap, externalMap, firstPartyMap, this.rendererFallbackProvider, this.resourceHandler));
        // RenderPipelineFactory pulls together web view state, the render coordinator and the
        // renderer registry. All three must be assigned before this line.
        RenderPipelineFactory renderPipeline = new RenderPipelineFactory(getScheduler.appContext, this.contextProvider, this.adViewProvider, this.webViewStateProvider, this.renderCoordinatorProvider, getScheduler.adViewPoolProvider, this.rendererRegistryProvider, getScheduler.applicationProvider, this.adViewFactory, this.adIdProvider);
        ViewEventListenerFactory viewEventListener = new ViewEventListenerFactory(eventSource, this.viewHandler, 1);
        this.viewEventProvider = CachingProvider.of(new EventFactory(this.renderTaskProvider, MainExecutorModule.INSTANCE, 0));
        ProviderSetBuilder viewEventBuilder = ProviderSet.builder(2, 0);
        viewEventBuilder.addProvider(viewEventListener);
        viewEventBuilder.addProvider(this.viewEventProvider);
        ProviderSet viewEventRouter = viewEventBuilder.build();
        // AdIdFactory is reused here with the view event set and a trailing 0, separately from the
        // adIdProvider built near the top.
        this.viewEventListenersProvider = CachingProvider.of(new AdIdFactory(viewEventRouter, 0));
        // ofNullable(null) produces an InstanceProvider with no instance. It fills the
        // corresponding argument slot of RendererFactory below.
        InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
        HttpClientFactory httpClient = new HttpClientFactory(getScheduler.appContext);
        HttpHeadersFactory httpHeaders = new HttpHeadersFactory(getScheduler.httpConfig);
        HttpRequestFactory httpRequest = new HttpRequestFactory(getScheduler.appContext, getScheduler.httpStack, httpHeaders, getScheduler.httpCacheProvider, getScheduler.adIdSourceProvider);
        HttpTaskFactory httpTask = new HttpTaskFactory(httpClient, httpRequest, getScheduler.adIdSourceProvider, getScheduler.appContext, getScheduler.versionInfo);
        CookieStoreFactory cookieStore = new CookieStoreFactory(this.cookieProvider);
        // httpRequest is shared by httpTask and cookieRequest. httpHeaders is also reused later by
        // requestSender, so request headers come from the same factory along both paths.
        CookieRequestFactory cookieRequest = new CookieRequestFactory(cookieStore, httpRequest);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(getScheduler.appContext, this.sessionState, cookieRequest, getScheduler.applicationProvider, this.clockProvider, this.adIdProvider);
        // A single "Network" entry, keyed by string, that the network loader receives together
        // with the listener set.
        KeyedProvidersBuilder networkMapBuilder = KeyedProviders.builder();
        networkMapBuilder.put("Network", networkAdapter);
        KeyedProviders networkMap = networkMapBuilder.build();
        RendererHandlerFactory activityHandler = new RendererHandlerFactory(eventSource, this.viewHandler);
        this.batteryListenerProvider = CachingProvider.of(new BatterySignalFactory(this.renderTaskProvider, MainExecutorModule.INSTANCE, 0));
        this.sessionInfoProvider = CachingProvider.of(new SessionInfoFactory(getScheduler.appContext, this.sessionState, getScheduler.versionInfo, getScheduler.clockSource, getScheduler.locationProvider, getScheduler.adIdSourceProvider));
        this.sessionInfoListenerProvider = CachingProvider.of(new SessionInfoListenerFactory(this.sessionInfoProvider));
        this.loaderListenerProvider = CachingProvider.of(new LoaderListenerFactory(this.loaderProvider, this.loaderBinding));
        ConsentSignalFactory storeConsentSignal = new ConsentSignalFactory(storeSource, this.eventProvider);
        NavigationTeardownFactory v6FixTeardown = new NavigationTeardownFactory(2, navSource);
        RenderStateListenerFactory renderStateListener = new RenderStateListenerFactory(this.renderStateProvider);
        ConnectivityFactory connectivity = new ConnectivityFactory(getScheduler.appContext, getScheduler.connectivityProvider);
        this.connectivityListenerProvider = CachingProvider.of(new ConnectivityListenerFactory(connectivity, MainExecutorModule.INSTANCE, 2));
        // Six single providers and two collection providers, storeConsentSignal and v6FixTeardown.
        ProviderSetBuilder listenerBuilder = ProviderSet.builder(6, 2);
        listenerBuilder.addProvider(activityHandler);
        listenerBuilder.addProvider(this.batteryListenerProvider);
        listenerBuilder.addProvider(this.sessionInfoListenerProvider);
        listenerBuilder.addProvider(this.loaderListenerProvider);
        listenerBuilder.addCollectionProvider(storeConsentSignal);
        listenerBuilder.addCollectionProvider(v6FixTeardown);
        listenerBuilder.addProvider(renderStateListener);
        listenerBuilder.addProvider(this.connectivityListenerProvider);
        ProviderSet listenerRouter = listenerBuilder.build();
        // listenerSet is passed to both networkLoader and requestLoader, so both loaders use the
        // same listener set.
        ListenerSetFactory listenerSet = new ListenerSetFactory(listenerRouter);
        NetworkLoaderFactory networkLoader = new NetworkLoaderFactory(networkMap, listenerSet);
        ServiceCheckFactory serviceCheck = new ServiceCheckFactory(getScheduler.appContext, getScheduler.applicationProvider);
        ServiceCheckTaskFactory serviceCheckTask = new ServiceCheckTaskFactory(serviceCheck);
        ServiceLoaderFactory serviceLoader = new ServiceLoaderFactory(serviceCheckTask, this.contextProvider);
        RequestBodyFactory requestBody = new RequestBodyFactory(getScheduler.appContext, getScheduler.applicationProvider);
        RequestSenderFactory requestSender = new RequestSenderFactory(getScheduler.appContext, getScheduler.requestIdSource, getScheduler.requestTokenSource, httpHeaders);
        RequestPipelineFactory requestPipeline = new RequestPipelineFactory(requestBody, requestSender);
        RequestLoaderFactory requestLoader = new RequestLoaderFactory(listenerSet, requestPipeline, this.contextProvider, this.sessionState, getScheduler.versionInfo, getScheduler.adIdSourceProvider, this.adIdProvider, getScheduler.appContext);
        // The final renderer factory combines the outputs of nearly every earlier section. It has
        // to stay after signalGenerator, networkLoader, serviceLoader and requestLoader are built.
        this.renderProvider = CachingProvider.of(new RendererFactory(this.adLoader, this.sessionState, this.contextProvider, this.jsBridgeMap, renderPipeline, this.viewEventListenersProvider, emptyInstance, httpTask, signalGenerator, networkLoader, this.adViewFactory, serviceLoader, requestLoader));
        // The per-event listeners from here on mostly take either navSource or the storeSource and
        // eventProvider pair. Each one is stored as a bare factory, except where a caching wrapper
        // is shown.
        this.rtbListener = new RtbRenderTaskFactory(storeSource, this.eventProvider);
        this.clickListener = new ClickListenerFactory(0, navSource);
        this.impressionListener = new ImpressionListenerFactory(eventSource, this.viewHandler, 1);
        this.impressionTracker = new ImpressionTrackerFactory(this.eventProvider);
        this.contentUrlListener = new ContentUrlBridge(2, navSource);
        this.keyListener = new KeyListenerFactory(keySource);
        this.clickEvent = new ClickEventFactory(eventSource, this.viewHandler, 1);
        this.viewEventListenerProvider = CachingProvider.of(new ViewEventFactory(this.renderTaskProvider, 1));
        this.clickTracker = new ClickTrackerFactory(this.eventProvider);
        this.adEvent = new AdEventFactory(1, navSource);
        this.adViewListener = new AdViewFactory(eventSource, this.viewHandler, 1);
        this.adEventListenerProvider = CachingProvider.of(new AdEventListenerFactory(this.renderTaskProvider, 2));
        this.networkTracker = new NetworkSignalFactory(storeSource, this.eventProvider);
        this.openListener = new OpenListenerFactory(0, navSource);
        this.closeListener = new CloseListenerFactory(1, navSource);
        this.consentListener = new ConsentBridge(2, navSource);
        this.resumeListener = new ResumeListenerFactory(navSource);
        this.cookieListenerProvider = CachingProvider.of(new CookieFactory(eventSource, this.viewHandler, 2));
        this.webViewStateListenerProvider = CachingProvider.of(new WebViewStateFactory(this.renderTaskProvider));
        this.loadListenerProvider = CachingProvider.of(new LoadListenerFactory(this.loaderProvider, this.loaderBinding));
        this.videoListener = new VideoListenerFactory(storeSource, this.eventProvider);
        this.videoEvent = new VideoEventFactory(2, navSource);
        this.appEventListener = new AppEventListenerFactory();
        this.signalEventProvider = CachingProvider.of(new SignalEventFactory(this.signalCacheProvider, MainExecutorModule.INSTANCE, 2));
        ShowTrackerFactory showTracker = new ShowTrackerFactory(this.eventProvider);
        InspectorBridgeFactory inspectorListener = new InspectorBridgeFactory(1, navSource);
        // Only collection providers, giving the (0, 2) counts. The resulting set is reachable
        // solely through showListenerProvider.
        ProviderSetBuilder showBuilder = ProviderSet.builder(0, 2);
        showBuilder.addCollectionProvider(showTracker);
        showBuilder.addCollectionProvider(inspectorListener);
        ProviderSet showRouter = showBuilder.build();
        this.showListenerProvider = CachingProvider.of(new ShowListenerFactory(0, showRouter));
        this.rewardListener = new RewardListenerFactory(1, navSource);
        this.rewardEvent = new RewardEventFactory();
        this.completionListener = new CompletionListenerFactory(2, navSource);
        this.completionEvent = new CompletionEventFactory(navSource);
        this.failureListener = new FailureListenerFactory(1, navSource);
        // Reads renderStateProvider again, the same instance used by renderStateHandler and
        // renderStateListener.
        this.renderStateCompletion = new RenderStateCollectorFactory(this.renderStateProvider, MainExecutorModule.INSTANCE, 0);
        this.failureEvent = new FailureEventFactory();
        TopicsFactory completionTopics = new TopicsFactory(3, navSource);
        // A single collection provider built from navSource, wrapped by the completion listener
        // provider on the following lines.
        ProviderSetBuilder completionBuilder = ProviderSet.builder(0, 1);
        completionBuilder.addCollectionProvider(completionTopics);
        ProviderSet completionRouter = completionBuilder.build();
        this.completionListenerProvider = CachingProvider.of(new CompletionListenerFactory(1, completionRouter));
    }

    /**
     * Reads renderProvider and casts the value to Renderer. The cast throws ClassCastException at
     * this call if that provider ever yields another type.
     */
    @Override
    public final Renderer getRenderer() {
        return (Renderer) renderProvider.get();
    }

    /**
     * Reads webViewStateProvider and casts the value to WebViewState, the same wrapped provider
     * that the render pipeline received.
     */
    @Override
    public final WebViewState getWebViewState() {
        return (WebViewState) webViewStateProvider.get();
    }

    @Override
    public final LoaderComponent createLoaderComponent(AdRequestSpec request, AdCallback callback, LoaderSpec loader) {
        return new LoaderComponent(getScheduler, selfRef, request, callback, loader);
    }

    @Override
    public final QueryComponent createQueryComponent(AdRequestSpec request, AdCallback callback, QuerySpec loader) {
        return new QueryComponent(getScheduler, selfRef, request, callback, loader);
    }
}
