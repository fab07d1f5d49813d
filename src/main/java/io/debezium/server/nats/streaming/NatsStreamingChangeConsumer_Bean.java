/*
 * Registers the NATS Streaming change consumer with the ArC container as a bean named
 * "nats-streaming" and builds its instances. The no-argument constructor runs once: it prepares a
 * provider for each of two injected fields and fixes the bean's types and qualifiers. Each call to
 * create makes a new consumer, injects the streaming connection handle and then the stream name
 * mapper, calls the base class's init reflectively and finally connect. Destroy closes the
 * consumer before releasing its context.
 */
package io.debezium.server.nats.streaming;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_Shared_AnnotationLiteral;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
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

/**
 * Also a Supplier whose get returns this bean object rather than a consumer.
 */
public class NatsStreamingChangeConsumer_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Set qualifiers;
    /**
     * Supplier 1 serves customStreamingConnection and supplier 2 customStreamNameMapper; each
     * always returns the single provider built in the constructor.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public NatsStreamingChangeConsumer_Bean() {
        try {
            // Classes are resolved through the thread context class loader and initialized as they
            // load.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet connectionQualifiers = new HashSet();
            // Only a StreamingConnection bean carrying the CustomConsumerBuilder qualifier matches
            // this field.
            CustomConsumerBuilder_Shared_AnnotationLiteral connectionQualifier = new CustomConsumerBuilder_Shared_AnnotationLiteral();
            connectionQualifiers.add(connectionQualifier);
            Type[] connectionTypeArgs = new Type[1];
            connectionTypeArgs[0] = Class.forName("io.nats.streaming.StreamingConnection", true, Thread.currentThread().getContextClassLoader());
            Class connectionInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            // Rebuilds Instance<StreamingConnection> at run time, so the field gets a lazy handle
            // rather than a connection resolved at injection time.
            ParameterizedTypeImpl connectionType = new ParameterizedTypeImpl(connectionInstanceClass, connectionTypeArgs);
            HashSet annotations = new HashSet();
            CustomConsumerBuilder_Shared_AnnotationLiteral connectionAnnotation = new CustomConsumerBuilder_Shared_AnnotationLiteral();
            annotations.add(connectionAnnotation);
            InjectLiteral connectionInject = InjectLiteral.INSTANCE;
            annotations.add(connectionInject);
            Field connectionField = Reflections.findField(NatsStreamingChangeConsumer.class, "customStreamingConnection");
            InstanceProvider connectionProvider = new InstanceProvider(connectionType, connectionQualifiers, this, annotations, connectionField, -1);
            this.injectProviderSupplier1 = new FixedValueSupplier(connectionProvider);
            // The mapper field has no qualifier of its own, so the default injection-point
            // qualifiers apply.
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] mapperTypeArgs = new Type[1];
            mapperTypeArgs[0] = Class.forName("io.debezium.server.StreamNameMapper", true, Thread.currentThread().getContextClassLoader());
            Class mapperInstanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl mapperType = new ParameterizedTypeImpl(mapperInstanceClass, mapperTypeArgs);
            annotations = new HashSet();
            InjectLiteral mapperInject = InjectLiteral.INSTANCE;
            annotations.add(mapperInject);
            // The field is declared in BaseChangeConsumer, so it is found there and later written
            // reflectively.
            Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
            InstanceProvider mapperProvider = new InstanceProvider(mapperType, defaultQualifiers, this, annotations, mapperField, -1);
            this.injectProviderSupplier2 = new FixedValueSupplier(mapperProvider);
            // The bean resolves as NatsStreamingChangeConsumer,
            // ChangeConsumer<ChangeEvent<Object,Object>>, Object or BaseChangeConsumer.
            HashSet beanTypes = new HashSet();
            Class natsConsumerClass = Class.forName("io.debezium.server.nats.streaming.NatsStreamingChangeConsumer", true, classLoader);
            beanTypes.add(natsConsumerClass);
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
            Class baseConsumerClass = Class.forName("io.debezium.server.BaseChangeConsumer", true, classLoader);
            beanTypes.add(baseConsumerClass);
            this.types = Collections.unmodifiableSet(beanTypes);
            // @Named("nats-streaming"), @Default and @Any let both an unqualified lookup and a
            // lookup by name match.
            HashSet beanQualifiers = new HashSet();
            Named_Shared_AnnotationLiteral namedLiteral = new Named_Shared_AnnotationLiteral("nats-streaming");
            beanQualifiers.add(namedLiteral);
            Default.Literal defaultLiteral = Default.Literal.INSTANCE;
            beanQualifiers.add(defaultLiteral);
            Any.Literal anyLiteral = Any.Literal.INSTANCE;
            beanQualifiers.add(anyLiteral);
            this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
        } catch (Throwable t) {
            // Setup failures, checked or not, are rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Equality between beans depends only on this identifier.
     */
    public String getIdentifier() {
        return "2a0116d1803dc7f47b0d3c4d99c83a5ff2f1c4bc";
    }

    public Object get() {
        return this;
    }

    /**
     * The consumer is closed first, then release destroys the dependents recorded in its context.
     */
    public void destroy(NatsStreamingChangeConsumer consumer, CreationalContext context) {
        consumer.close();
        context.release();
    }

    public void destroy(Object instance, CreationalContext context) {
        // The cast fails with ClassCastException for anything but a NatsStreamingChangeConsumer.
        this.destroy((NatsStreamingChangeConsumer)instance, context);
    }

    /**
     * Each injection uses a child of the given context so its dependents are tracked under it;
     * init and connect run only after both injections succeed.
     */
    public NatsStreamingChangeConsumer create(CreationalContext context) {
        try {
            NatsStreamingChangeConsumer consumer = new NatsStreamingChangeConsumer();

            try {
                Object provider = this.injectProviderSupplier1.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
                // Assigned directly because the field is reachable from this package.
                consumer.customStreamingConnection = (Instance)((InjectableReferenceProvider)provider).get(childContext);
            } catch (RuntimeException e) {
                // Wraps runtime failures with the field's name; the outer catch rethrows the
                // wrapper unchanged.
                throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.nats.streaming.StreamingConnection> io.debezium.server.nats.streaming.NatsStreamingChangeConsumer.customStreamingConnection", e);
            }

            try {
                Object provider = this.injectProviderSupplier2.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
                Object mapper = ((InjectableReferenceProvider)provider).get(childContext);
                // Written reflectively because the field belongs to BaseChangeConsumer.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            // init takes no arguments and runs only after both fields are set and before connect.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
            // If connect throws, no consumer is returned and the exception propagates as is.
            consumer.connect();
            return consumer;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds a new consumer on each call and ties it to the parent context, which destroys it when
     * released.
     */
    public NatsStreamingChangeConsumer get(CreationalContext context) {
        NatsStreamingChangeConsumer consumer = this.create(context);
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
        return NatsStreamingChangeConsumer.class;
    }

    public String getName() {
        // Matches the @Named qualifier value set in the constructor.
        return "nats-streaming";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else {
            // Any InjectableBean reporting the same identifier counts as equal, whatever its
            // class.
            return other instanceof InjectableBean && "2a0116d1803dc7f47b0d3c4d99c83a5ff2f1c4bc".equals(((InjectableBean)other).getIdentifier());
        }
    }

    public int hashCode() {
        // Fixed value that ignores all state.
        return -1376199831;
    }

    /**
     * The unchecked cast to the erased T lets any Throwable, checked ones included, leave without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
