/*
 * Registers the Kinesis change consumer with the ArC container as a bean named "kinesis" and
 * builds its instances. The constructor runs once: it prepares one provider for each of four
 * injected fields and fixes the bean's type and qualifier sets. Each call to create makes a new
 * consumer and fills the four fields from those providers in a fixed order. It then calls the base
 * class's init reflectively and finally connect. Destroy closes the consumer before releasing its
 * creational context, and equality rests only on the identifier string.
 */
package io.debezium.server.kinesis;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_Shared_AnnotationLiteral;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.inject.Named_Shared_AnnotationLiteral;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

/**
 * Also implements Supplier, whose get hands out this bean object itself rather than a consumer.
 */
public class KinesisChangeConsumer_Bean implements InjectableBean, Supplier {
    /**
     * Unmodifiable set of types the bean can be resolved by, fixed once in the constructor.
     */
    private final Set types;
    /**
     * Unmodifiable set of qualifiers the bean carries, fixed once in the constructor.
     */
    private final Set qualifiers;
    /**
     * Suppliers 1 to 4 serve credentialsProfile, customClient, nullKey and customStreamNameMapper,
     * in the order create injects them; each always returns the one provider built for it in the
     * constructor.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier3;
    private final Supplier injectProviderSupplier4;

    /**
     * The two suppliers give injection-point data for the two config-property string fields; the
     * two Instance-typed fields use InstanceProvider, which takes no such supplier here.
     */
    public KinesisChangeConsumer_Bean(Supplier credentialsProfileInjectionPoint, Supplier nullKeyInjectionPoint) {
        try {
            // Classes are resolved through the thread context class loader, and Class.forName with
            // true also initializes them.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // Two separate sets are built per field: the qualifiers to match hold only the
            // ConfigProperty literal, while the annotation set also holds @Inject, as on the field
            // itself.
            HashSet requiredQualifiers = new HashSet();
            // ConfigProperty literal built from "default" and the key
            // debezium.sink.kinesis.credentials.profile.
            ConfigProperty_Shared_AnnotationLiteral credentialsProfileQualifier = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.kinesis.credentials.profile");
            requiredQualifiers.add(credentialsProfileQualifier);
            HashSet annotations = new HashSet();
            ConfigProperty_Shared_AnnotationLiteral credentialsProfileAnnotation = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.kinesis.credentials.profile");
            annotations.add(credentialsProfileAnnotation);
            InjectLiteral credentialsProfileInject = InjectLiteral.INSTANCE;
            annotations.add(credentialsProfileInject);
            // The Field object only describes the injection point to the provider; the value
            // itself is assigned directly in create.
            Field credentialsProfileField = Reflections.findField(KinesisChangeConsumer.class, "credentialsProfile");
            Class credentialsProfileType = Class.forName("java.lang.String", true, classLoader);
            CurrentInjectionPointProvider credentialsProfileProvider = new CurrentInjectionPointProvider(this, credentialsProfileInjectionPoint, credentialsProfileType, requiredQualifiers, annotations, credentialsProfileField, -1);
            // The FixedValueSupplier makes every create call reuse this same provider instead of
            // building a new one.
            this.injectProviderSupplier1 = new FixedValueSupplier(credentialsProfileProvider);
            requiredQualifiers = new HashSet();
            // Only a KinesisClient bean carrying the CustomConsumerBuilder qualifier matches this
            // field.
            CustomConsumerBuilder_Shared_AnnotationLiteral customClientQualifier = new CustomConsumerBuilder_Shared_AnnotationLiteral();
            requiredQualifiers.add(customClientQualifier);
            Type[] customClientTypeArgs = new Type[1];
            customClientTypeArgs[0] = Class.forName("software.amazon.awssdk.services.kinesis.KinesisClient", true, Thread.currentThread().getContextClassLoader());
            Class customClientInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            // Rebuilds the generic type Instance<KinesisClient> at run time, since a raw Class
            // cannot carry the type argument.
            ParameterizedTypeImpl customClientType = new ParameterizedTypeImpl(customClientInstanceClass, customClientTypeArgs);
            annotations = new HashSet();
            CustomConsumerBuilder_Shared_AnnotationLiteral customClientAnnotation = new CustomConsumerBuilder_Shared_AnnotationLiteral();
            annotations.add(customClientAnnotation);
            InjectLiteral customClientInject = InjectLiteral.INSTANCE;
            annotations.add(customClientInject);
            Field customClientField = Reflections.findField(KinesisChangeConsumer.class, "customClient");
            // The field receives an Instance handle, which resolves a KinesisClient lazily when
            // asked rather than at injection time.
            InstanceProvider customClientProvider = new InstanceProvider(customClientType, requiredQualifiers, this, annotations, customClientField, -1);
            this.injectProviderSupplier2 = new FixedValueSupplier(customClientProvider);
            requiredQualifiers = new HashSet();
            // Same setup as credentialsProfile, for the key debezium.sink.kinesis.null.key.
            ConfigProperty_Shared_AnnotationLiteral nullKeyQualifier = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.kinesis.null.key");
            requiredQualifiers.add(nullKeyQualifier);
            annotations = new HashSet();
            ConfigProperty_Shared_AnnotationLiteral nullKeyAnnotation = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.kinesis.null.key");
            annotations.add(nullKeyAnnotation);
            InjectLiteral nullKeyInject = InjectLiteral.INSTANCE;
            annotations.add(nullKeyInject);
            Field nullKeyField = Reflections.findField(KinesisChangeConsumer.class, "nullKey");
            Class nullKeyType = Class.forName("java.lang.String", true, classLoader);
            CurrentInjectionPointProvider nullKeyProvider = new CurrentInjectionPointProvider(this, nullKeyInjectionPoint, nullKeyType, requiredQualifiers, annotations, nullKeyField, -1);
            this.injectProviderSupplier3 = new FixedValueSupplier(nullKeyProvider);
            // customStreamNameMapper has no qualifier of its own, so the default injection-point
            // qualifiers are used for matching.
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] mapperTypeArgs = new Type[1];
            mapperTypeArgs[0] = Class.forName("io.debezium.server.StreamNameMapper", true, Thread.currentThread().getContextClassLoader());
            Class mapperInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl mapperType = new ParameterizedTypeImpl(mapperInstanceClass, mapperTypeArgs);
            annotations = new HashSet();
            InjectLiteral mapperInject = InjectLiteral.INSTANCE;
            annotations.add(mapperInject);
            // This field is declared in BaseChangeConsumer, so it is looked up there, and create
            // later writes it reflectively.
            Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
            InstanceProvider mapperProvider = new InstanceProvider(mapperType, defaultQualifiers, this, annotations, mapperField, -1);
            this.injectProviderSupplier4 = new FixedValueSupplier(mapperProvider);
            // The bean is exposed under ChangeConsumer<ChangeEvent<Object,Object>>, Object,
            // KinesisChangeConsumer and BaseChangeConsumer; a lookup by any of these with matching
            // qualifiers can resolve to it.
            HashSet beanTypes = new HashSet();
            Type[] consumerTypeArgs = new Type[1];
            Type[] eventTypeArgs = new Type[2];
            eventTypeArgs[0] = Class.forName("java.lang.Object", true, classLoader);
            eventTypeArgs[1] = Class.forName("java.lang.Object", true, classLoader);
            Class changeEventClass = Class.forName("io.debezium.engine.ChangeEvent", true, classLoader);
            consumerTypeArgs[0] = new ParameterizedTypeImpl(changeEventClass, eventTypeArgs);
            Class changeConsumerClass = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", true, classLoader);
            ParameterizedTypeImpl changeConsumerType = new ParameterizedTypeImpl(changeConsumerClass, consumerTypeArgs);
            beanTypes.add(changeConsumerType);
            Class objectClass = Class.forName("java.lang.Object", true, classLoader);
            beanTypes.add(objectClass);
            Class kinesisConsumerClass = Class.forName("io.debezium.server.kinesis.KinesisChangeConsumer", true, classLoader);
            beanTypes.add(kinesisConsumerClass);
            Class baseConsumerClass = Class.forName("io.debezium.server.BaseChangeConsumer", true, classLoader);
            beanTypes.add(baseConsumerClass);
            this.types = Collections.unmodifiableSet(beanTypes);
            // @Named("kinesis"), @Default and @Any together let both an unqualified lookup and a
            // lookup by the name kinesis match this bean.
            HashSet beanQualifiers = new HashSet();
            Named_Shared_AnnotationLiteral namedLiteral = new Named_Shared_AnnotationLiteral("kinesis");
            beanQualifiers.add(namedLiteral);
            Default.Literal defaultLiteral = Default.Literal.INSTANCE;
            beanQualifiers.add(defaultLiteral);
            Any.Literal anyLiteral = Any.Literal.INSTANCE;
            beanQualifiers.add(anyLiteral);
            this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
        } catch (Throwable t) {
            // Any failure during setup, checked or not, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Used by equals: two beans count as equal exactly when they report this same identifier.
     */
    public String getIdentifier() {
        return "a14c13d2a6aab5d10b0a4c1c638909151a5c4bb9";
    }

    public Object get() {
        return this;
    }

    /**
     * close runs before release, so the consumer shuts down while the dependents recorded in its
     * context have not yet been destroyed.
     */
    public void destroy(KinesisChangeConsumer consumer, CreationalContext context) {
        consumer.close();
        context.release();
    }

    /**
     * Untyped entry point; the cast throws ClassCastException for anything but a
     * KinesisChangeConsumer.
     */
    public void destroy(Object instance, CreationalContext context) {
        this.destroy((KinesisChangeConsumer) instance, context);
    }

    /**
     * Each injection uses a child of the given context, so dependents it creates are tracked under
     * that parent. init and connect run only after all four injections succeed.
     */
    public KinesisChangeConsumer create(CreationalContext context) {
        try {
            KinesisChangeConsumer consumer = new KinesisChangeConsumer();

            try {
                Object provider = this.injectProviderSupplier1.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                // Assigned directly because the field is reachable from this package.
                consumer.credentialsProfile = (String) ((InjectableReferenceProvider) provider).get(childContext);
            } catch (RuntimeException e) {
                // Runtime failures are wrapped with a message naming the field; the outer catch
                // passes that wrapper on unchanged.
                throw new RuntimeException("Error injecting java.lang.String io.debezium.server.kinesis.KinesisChangeConsumer.credentialsProfile", e);
            }

            try {
                Object provider = this.injectProviderSupplier2.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                consumer.customClient = (Instance) ((InjectableReferenceProvider) provider).get(childContext);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<software.amazon.awssdk.services.kinesis.KinesisClient> io.debezium.server.kinesis.KinesisChangeConsumer.customClient", e);
            }

            try {
                Object provider = this.injectProviderSupplier3.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                consumer.nullKey = (String) ((InjectableReferenceProvider) provider).get(childContext);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting java.lang.String io.debezium.server.kinesis.KinesisChangeConsumer.nullKey", e);
            }

            try {
                Object provider = this.injectProviderSupplier4.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                Object mapper = ((InjectableReferenceProvider) provider).get(childContext);
                // Written reflectively, not assigned, because the field belongs to
                // BaseChangeConsumer.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            // init takes no arguments and runs once every field is set and before connect.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
            // If connect throws, no consumer is returned and the exception propagates unchanged.
            consumer.connect();
            return consumer;
        } catch (Throwable t) {
            // Checked exceptions from reflection or connect escape through sneakyThrow without
            // being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Each call builds a new consumer and registers it with the parent context, so the consumer is
     * destroyed when that context is released.
     */
    public KinesisChangeConsumer get(CreationalContext context) {
        KinesisChangeConsumer consumer = this.create(context);
        CreationalContextImpl.addDependencyToParent(this, consumer, context);
        return consumer;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return KinesisChangeConsumer.class;
    }

    public String getName() {
        return "kinesis";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            // Any InjectableBean with the same identifier counts as equal, whatever its class.
            return other instanceof InjectableBean && "a14c13d2a6aab5d10b0a4c1c638909151a5c4bb9".equals(((InjectableBean) other).getIdentifier());
        }
    }

    /**
     * Fixed value that ignores all state, so every instance of this class hashes alike.
     */
    public int hashCode() {
        return 1924273526;
    }

    /**
     * The cast to the type variable T is unchecked and erased, so any Throwable, checked ones
     * included, is thrown as is. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
