/*
 * Maps message classes to their encoder singletons, and also acts as a byte-array transformer.
 * configure fills a w5.EncoderRegistry supplied by the caller with 200 class-to-encoder pairs.
 * Reading each encoder's INSTANCE field runs that encoder's static setup if it has not run yet.
 * apply hands back its input as a byte[] whatever the mode. There are two shared configs:
 * defaultInstance is built with mode 1 when the class loads, and lazyInstance is built with mode 0
 * only once ensureLazyInstance has been called.
 */
package app.encoding;

/**
 * apply is what fulfils k3.Transformer. configure is a separate entry point that reads no instance
 * state, so either shared instance registers exactly the same table.
 */
public final class EncodingConfig implements k3.Transformer {
    /**
     * Created eagerly during class initialization with mode 1, which apply handles in its default
     * branch.
     */
    public static final EncodingConfig defaultInstance = new EncodingConfig(1);
    /**
     * Starts out null and is filled only by ensureLazyInstance, with mode 0; any reader before
     * that call sees null.
     */
    public static EncodingConfig lazyInstance;
    /**
     * Set once at construction and read only by apply, where every value, 2 included, gives the
     * same result.
     */
    public final int mode;

    /**
     * Accepts any int without checking it; the shared instances here use 0 and 1.
     */
    public EncodingConfig(int mode) {
        this.mode = mode;
    }

    /**
     * Synchronized on the EncodingConfig class, so concurrent first callers end up with a single
     * mode-0 instance; later calls keep the existing one.
     */
    public static synchronized void ensureLazyInstance() {
        // This null check runs inside the lock, which is what stops a second caller from replacing
        // the instance the first caller created.
        if (lazyInstance == null) {
            lazyInstance = new EncodingConfig(0);
        }
    }

    /**
     * Only registers: it returns nothing and encodes nothing. Each INSTANCE is one static object,
     * so every registry filled here receives the same encoder objects. A second call on the same
     * builder repeats all 200 pairs, and what happens to the duplicates is up to the registry.
     */
    public void configure(w5.EncoderRegistry builder) {
        builder.register(PipelineConfig.class, Encoder1.INSTANCE);
        builder.register(PipelineHeader.class, Encoder2.INSTANCE);
        builder.register(Message3.class, SevenFieldEncoder.INSTANCE);
        builder.register(Message4.class, FourFieldEncoderA.INSTANCE);
        builder.register(Message5.class, NineFieldEncoder.INSTANCE);
        builder.register(Message6.class, Encoder6.INSTANCE);
        builder.register(Message7.class, Encoder7.INSTANCE);
        builder.register(Message8.class, Encoder8.INSTANCE);
        builder.register(Message9.class, Encoder9.INSTANCE);
        builder.register(Message10.class, Encoder10.INSTANCE);
        builder.register(Message11.class, Encoder11.INSTANCE);
        builder.register(Message12.class, Encoder12.INSTANCE);
        builder.register(Message13.class, Encoder13.INSTANCE);
        // ConfigEncoderRegistrar fills the encoder slot exactly as the EncoderN singletons do, as
        // do the TextComponentRegistrar entries such as the one for Message24; configure treats
        // every value alike.
        builder.register(Message14.class, ConfigEncoderRegistrar.INSTANCE);
        builder.register(Message15.class, Encoder15.INSTANCE);
        builder.register(Message16.class, Encoder16.INSTANCE);
        builder.register(Message17.class, Encoder17.INSTANCE);
        // Keys need not be MessageN types. ResultBundle, RecognizerOptions and ResponseHolder, and
        // later LongTuple, ModelInfo and others, are registered by class object in the same way.
        builder.register(ResultBundle.class, LogEventEncoder.INSTANCE);
        builder.register(RecognizerOptions.class, TextOptionsEncoder.INSTANCE);
        builder.register(ResponseHolder.class, ErrorCodeEncoder.INSTANCE);
        builder.register(Message21.class, Encoder21.INSTANCE);
        builder.register(Message22.class, Encoder22.INSTANCE);
        builder.register(Message23.class, Encoder23.INSTANCE);
        builder.register(Message24.class, TextComponentRegistrarN.INSTANCE);
        builder.register(Message25.class, SessionEncoder.INSTANCE);
        builder.register(Message26.class, Encoder26.INSTANCE);
        builder.register(Message27.class, Encoder27.INSTANCE);
        builder.register(Message28.class, Encoder28.INSTANCE);
        builder.register(Message29.class, Encoder29.INSTANCE);
        // DisplayUtils.INSTANCE sits in the encoder slot for Message30. LogUtils, TriggerStore,
        // UploadTask and BackgroundEvent do the same further down, and each is passed just like
        // the EncoderN singletons.
        builder.register(Message30.class, DisplayUtils.INSTANCE);
        builder.register(Message31.class, Encoder31.INSTANCE);
        builder.register(Message32.class, Encoder32.INSTANCE);
        builder.register(Message33.class, Encoder33.INSTANCE);
        builder.register(Message34.class, Encoder34.INSTANCE);
        builder.register(Message35.class, Encoder35.INSTANCE);
        builder.register(Message36.class, LogUtils.INSTANCE);
        builder.register(Message37.class, Encoder37.INSTANCE);
        builder.register(Message38.class, Encoder38.INSTANCE);
        builder.register(Message39.class, Encoder39.INSTANCE);
        builder.register(Message40.class, Encoder40.INSTANCE);
        builder.register(Message41.class, Encoder41.INSTANCE);
        builder.register(Message42.class, Encoder42.INSTANCE);
        builder.register(Message43.class, Encoder43.INSTANCE);
        builder.register(Message44.class, EightFieldEncoder.INSTANCE);
        builder.register(Message45.class, StatusEncoder.INSTANCE);
        builder.register(Message46.class, Encoder46.INSTANCE);
        builder.register(Message47.class, PairOptionEncoder.INSTANCE);
        builder.register(Message48.class, ScoreEncoder.INSTANCE);
        builder.register(Message49.class, ThreeFieldEncoderB.INSTANCE);
        builder.register(Message50.class, Encoder50.INSTANCE);
        builder.register(Message51.class, Encoder51.INSTANCE);
        builder.register(Message52.class, Encoder52.INSTANCE);
        builder.register(Message53.class, TriggerStore.INSTANCE);
        builder.register(Message54.class, ReceiverHelper.INSTANCE);
        builder.register(Message55.class, Encoder55.INSTANCE);
        builder.register(Message56.class, Encoder56.INSTANCE);
        // Reading VersionEncoder.INSTANCE here initializes that class, which builds its single
        // FieldTag, number 1.
        builder.register(Message57.class, VersionEncoder.INSTANCE);
        builder.register(Message58.class, TextComponentRegistrarJ.INSTANCE);
        builder.register(Message59.class, TextComponentRegistrarB.INSTANCE);
        builder.register(Message60.class, Encoder60.INSTANCE);
        builder.register(Message61.class, Encoder61.INSTANCE);
        builder.register(AnnotHandler9.class, Encoder62.INSTANCE);
        builder.register(Message63.class, Encoder63.INSTANCE);
        builder.register(LongTuple.class, Encoder64.INSTANCE);
        builder.register(Message65.class, Encoder65.INSTANCE);
        builder.register(ComponentFactory.class, Encoder66.INSTANCE);
        builder.register(Message67.class, TextComponentRegistrarI.INSTANCE);
        builder.register(Message68.class, Encoder68.INSTANCE);
        builder.register(TouchState.class, Encoder69.INSTANCE);
        builder.register(Message70.class, Encoder70.INSTANCE);
        builder.register(StoreTask.class, ThreeFieldEncoderA.INSTANCE);
        builder.register(Message72.class, Encoder72.INSTANCE);
        builder.register(Message73.class, EventEncoderRegistrar.INSTANCE);
        builder.register(Message74.class, FrameEncoderRegistrar.INSTANCE);
        builder.register(Message75.class, Encoder75.INSTANCE);
        builder.register(ModelInfo.class, Encoder76.INSTANCE);
        builder.register(Message77.class, Encoder77.INSTANCE);
        builder.register(PdfPageOwner.class, Encoder78.INSTANCE);
        builder.register(ComponentBase.class, Encoder79.INSTANCE);
        builder.register(Message80.class, Encoder80.INSTANCE);
        builder.register(Message81.class, MetricEncoderRegistrar.INSTANCE);
        // ImageEncoder, bound to Message82, builds the largest tag set among these encoders: field
        // numbers 1 through 11.
        builder.register(Message82.class, ImageEncoder.INSTANCE);
        builder.register(Message83.class, Encoder83.INSTANCE);
        builder.register(Message84.class, UsageEncoderRegistrar.INSTANCE);
        builder.register(Message85.class, Encoder85.INSTANCE);
        builder.register(Message86.class, ModelEncoderRegistrar.INSTANCE);
        builder.register(Message87.class, Encoder87.INSTANCE);
        builder.register(Message88.class, Encoder88.INSTANCE);
        builder.register(Message89.class, Encoder89.INSTANCE);
        builder.register(Message90.class, TwoFieldEncoder.INSTANCE);
        builder.register(Message91.class, Encoder91.INSTANCE);
        builder.register(Message92.class, PairFieldEncoder.INSTANCE);
        builder.register(Message93.class, Encoder93.INSTANCE);
        builder.register(Message94.class, Encoder94.INSTANCE);
        // MetadataEncoder, bound to Message95, builds only field tag 1.
        builder.register(Message95.class, MetadataEncoder.INSTANCE);
        builder.register(Message96.class, LabelEncoder2.INSTANCE);
        builder.register(Message97.class, Encoder97.INSTANCE);
        builder.register(Message98.class, Encoder98.INSTANCE);
        builder.register(Message99.class, Encoder99.INSTANCE);
        builder.register(Message100.class, Encoder100.INSTANCE);
        builder.register(Message101.class, Encoder101.INSTANCE);
        builder.register(Message102.class, TextComponentRegistrarC.INSTANCE);
        builder.register(Message103.class, Encoder103.INSTANCE);
        builder.register(Message104.class, Encoder104.INSTANCE);
        builder.register(Message105.class, Encoder105.INSTANCE);
        builder.register(Message106.class, TraceEncoderRegistrar.INSTANCE);
        builder.register(Message107.class, TextComponentRegistrarP.INSTANCE);
        builder.register(Message108.class, ModelInfoEncoder.INSTANCE);
        builder.register(Message109.class, Encoder109.INSTANCE);
        builder.register(Message110.class, Encoder110.INSTANCE);
        builder.register(Message111.class, Encoder111.INSTANCE);
        builder.register(Message112.class, Encoder112.INSTANCE);
        builder.register(Message113.class, Encoder113.INSTANCE);
        builder.register(Message114.class, Encoder114.INSTANCE);
        builder.register(Message115.class, Encoder115.INSTANCE);
        builder.register(Message116.class, Encoder116.INSTANCE);
        // AnnotHandler11 is keyed the same way as the message types; its LabelEncoder builds tags
        // 1, 2 and 3.
        builder.register(AnnotHandler11.class, LabelEncoder.INSTANCE);
        builder.register(ClientConfig.class, TextComponentRegistrarA.INSTANCE);
        builder.register(Message119.class, Encoder119.INSTANCE);
        builder.register(Message120.class, Encoder120.INSTANCE);
        builder.register(Message121.class, Encoder121.INSTANCE);
        builder.register(Message122.class, Encoder122.INSTANCE);
        builder.register(Message123.class, Encoder123.INSTANCE);
        builder.register(Message124.class, ImageFormatEncoder.INSTANCE);
        builder.register(Message125.class, Encoder125.INSTANCE);
        builder.register(Message126.class, Encoder126.INSTANCE);
        // LineEncoder, bound to Message127, builds tags 1 and 2.
        builder.register(Message127.class, LineEncoder.INSTANCE);
        builder.register(Message128.class, TextComponentRegistrarH.INSTANCE);
        builder.register(Message129.class, Encoder129.INSTANCE);
        builder.register(Message130.class, Encoder130.INSTANCE);
        builder.register(Message131.class, Encoder131.INSTANCE);
        builder.register(Message132.class, Encoder132.INSTANCE);
        builder.register(Message133.class, Encoder133.INSTANCE);
        builder.register(Message134.class, UploadTask.INSTANCE);
        builder.register(Message135.class, Encoder135.INSTANCE);
        builder.register(Message136.class, Encoder136.INSTANCE);
        builder.register(Message137.class, Encoder137.INSTANCE);
        builder.register(Message138.class, Encoder138.INSTANCE);
        builder.register(Message139.class, Encoder139.INSTANCE);
        // TextEncoder, bound to Message140, builds tags 1, 2, 4, 5 and 6, so field numbers do not
        // have to be contiguous.
        builder.register(Message140.class, TextEncoder.INSTANCE);
        builder.register(MeasurementEngine.class, ProcessorEncoder.INSTANCE);
        builder.register(Message142.class, TripleEncoder.INSTANCE);
        builder.register(Message143.class, Encoder143.INSTANCE);
        builder.register(Message144.class, ThreeFieldEncoder.INSTANCE);
        builder.register(Message145.class, SevenFieldOptionEncoder.INSTANCE);
        builder.register(Message146.class, Encoder146.INSTANCE);
        builder.register(Message147.class, Encoder147.INSTANCE);
        builder.register(Message148.class, Encoder148.INSTANCE);
        builder.register(Message149.class, Encoder149.INSTANCE);
        builder.register(Message150.class, Encoder150.INSTANCE);
        builder.register(AnnotHandler13.class, Encoder151.INSTANCE);
        builder.register(Message152.class, Encoder152.INSTANCE);
        builder.register(Message153.class, Encoder153.INSTANCE);
        builder.register(Message154.class, Encoder154.INSTANCE);
        builder.register(Message155.class, Encoder155.INSTANCE);
        builder.register(Message156.class, Encoder156.INSTANCE);
        builder.register(TextDrawState.class, Encoder157.INSTANCE);
        builder.register(AnnotHandler3.class, Encoder158.INSTANCE);
        builder.register(Message159.class, Encoder159.INSTANCE);
        builder.register(Message160.class, Encoder160.INSTANCE);
        builder.register(Message161.class, TextComponentRegistrarD.INSTANCE);
        builder.register(Message162.class, Encoder162.INSTANCE);
        builder.register(Message163.class, TextComponentRegistrarL.INSTANCE);
        builder.register(Message164.class, Encoder164.INSTANCE);
        // BlockEncoder, bound to Message165, builds tags 1 through 4.
        builder.register(Message165.class, BlockEncoder.INSTANCE);
        builder.register(Message166.class, TextComponentRegistrarG.INSTANCE);
        builder.register(Message167.class, Encoder167.INSTANCE);
        builder.register(Message168.class, Encoder168.INSTANCE);
        builder.register(Message169.class, Encoder169.INSTANCE);
        builder.register(Message170.class, Encoder170.INSTANCE);
        builder.register(Message171.class, Encoder171.INSTANCE);
        builder.register(Message172.class, Encoder172.INSTANCE);
        builder.register(Message173.class, MeasurementService.INSTANCE);
        builder.register(Message174.class, Encoder174.INSTANCE);
        builder.register(Message175.class, Encoder175.INSTANCE);
        builder.register(Message176.class, TextComponentRegistrarE.INSTANCE);
        builder.register(Message177.class, Encoder177.INSTANCE);
        builder.register(Message178.class, Encoder178.INSTANCE);
        builder.register(Message179.class, Encoder179.INSTANCE);
        // RecordEncoder, bound to Message180, builds tags 1 to 3, the same numbers as
        // LabelEncoder.
        builder.register(Message180.class, RecordEncoder.INSTANCE);
        builder.register(Message181.class, Encoder181.INSTANCE);
        builder.register(Message182.class, Encoder182.INSTANCE);
        builder.register(Message183.class, Encoder183.INSTANCE);
        builder.register(AnalyticsLogger.class, Encoder184.INSTANCE);
        builder.register(Message185.class, Encoder185.INSTANCE);
        builder.register(Message186.class, FifteenFieldEncoder.INSTANCE);
        builder.register(Message187.class, DeviceEncoderRegistrar.INSTANCE);
        builder.register(Message188.class, Encoder188.INSTANCE);
        builder.register(Message189.class, DetectorEncoder.INSTANCE);
        builder.register(Message190.class, FourteenFieldEncoder.INSTANCE);
        builder.register(Message191.class, Encoder191.INSTANCE);
        builder.register(Message192.class, TextComponentRegistrarO.INSTANCE);
        builder.register(Message193.class, Encoder193.INSTANCE);
        builder.register(Message194.class, ModelTypeEncoder.INSTANCE);
        builder.register(Message195.class, Encoder195.INSTANCE);
        builder.register(Message196.class, Encoder196.INSTANCE);
        builder.register(Message197.class, BackgroundEvent.INSTANCE);
        builder.register(Message198.class, Encoder198.INSTANCE);
        builder.register(Message199.class, Encoder199.INSTANCE);
        // Message200 is the last pair. A new type needs one more register call with its encoder's
        // INSTANCE, and that call triggers the encoder's class initialization here as well.
        builder.register(Message200.class, FrameEncoder.INSTANCE);
    }

    /**
     * Both branches cast the input to byte[] and return that same object, so modes 0, 1 and 2 give
     * identical output. A null input passes through as null, and any input that is not a byte
     * array throws ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        switch (this.mode) {
            case 2:
                return (byte[]) input;
            default:
                return (byte[]) input;
        }
    }
}
