/*
 * Describes KafkaChangeConsumer to the ArC container as the bean named "kafka". It carries the
 * Default, Any and Named qualifiers and four bean types, among them
 * DebeziumEngine.ChangeConsumer<ChangeEvent<Object,Object>>. The constructor builds one provider
 * for an Instance<KafkaProducer<Object,Object>> qualified by CustomConsumerBuilder, and one for an
 * Instance<StreamNameMapper> with default qualifiers. Each get call runs create, which
 * instantiates the consumer, injects both fields, calls init, then start. The new consumer is tied
 * to the caller's context. destroy stops the consumer and then releases its creational context.
 */
package io.debezium.server.kafka;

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

public class KafkaChangeConsumer_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;
    private final Supplier streamNameMapperSupplier;
    private final Supplier customProducerSupplier;

    public KafkaChangeConsumer_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet producerQualifiers = new HashSet();
            CustomConsumerBuilder_Shared_AnnotationLiteral producerQualifier = new CustomConsumerBuilder_Shared_AnnotationLiteral();
            producerQualifiers.add(producerQualifier);
            // The producer type is nested twice: KafkaProducer<Object,Object> is built first, then
            // wrapped as the single argument of Instance.
            Type[] instanceTypeArgs = new Type[1];
            // Both KafkaProducer type arguments are Object, so the injection point asks for
            // KafkaProducer<Object,Object> specifically.
            Type[] producerTypeArgs = new Type[]{Class.forName("java.lang.Object", true, Thread.currentThread().getContextClassLoader()), Class.forName("java.lang.Object", true, Thread.currentThread().getContextClassLoader())};
            instanceTypeArgs[0] = new ParameterizedTypeImpl(Class.forName("org.apache.kafka.clients.producer.KafkaProducer", true, Thread.currentThread().getContextClassLoader()), producerTypeArgs);
            ParameterizedTypeImpl producerInstanceType = new ParameterizedTypeImpl(Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader()), instanceTypeArgs);
            HashSet producerAnnotations = new HashSet();
            CustomConsumerBuilder_Shared_AnnotationLiteral producerAnnotation = new CustomConsumerBuilder_Shared_AnnotationLiteral();
            producerAnnotations.add(producerAnnotation);
            InjectLiteral producerInject = InjectLiteral.INSTANCE;
            producerAnnotations.add(producerInject);
            // The producer field is resolved on KafkaChangeConsumer, but the mapper field at 327
            // is resolved on BaseChangeConsumer, where that field is declared.
            Field producerField = Reflections.findField(KafkaChangeConsumer.class, "customKafkaProducer");
            // This bean is passed to the provider as the bean that owns the injection point.
            InstanceProvider producerProvider = new InstanceProvider(producerInstanceType, producerQualifiers, this, producerAnnotations, producerField, -1);
            // The FixedValueSupplier keeps this single provider, so later create calls do not
            // rebuild the injection-point metadata.
            this.customProducerSupplier = new FixedValueSupplier(producerProvider);
            // With default qualifiers, the mapper lookup matches StreamNameMapper beans that carry
            // no custom qualifier.
            Set mapperQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Type[] mapperTypeArgs = new Type[]{Class.forName("io.debezium.server.StreamNameMapper", true, Thread.currentThread().getContextClassLoader())};
            ParameterizedTypeImpl mapperInstanceType = new ParameterizedTypeImpl(Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader()), mapperTypeArgs);
            HashSet mapperAnnotations = new HashSet();
            InjectLiteral mapperInject = InjectLiteral.INSTANCE;
            mapperAnnotations.add(mapperInject);
            Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
            InstanceProvider mapperProvider = new InstanceProvider(mapperInstanceType, mapperQualifiers, this, mapperAnnotations, mapperField, -1);
            this.streamNameMapperSupplier = new FixedValueSupplier(mapperProvider);
            // The bean types let the container hand this bean to a request for
            // KafkaChangeConsumer, BaseChangeConsumer, Object or the parameterized ChangeConsumer
            // interface.
            HashSet beanTypes = new HashSet();
            Type[] consumerTypeArgs = new Type[1];
            Type[] eventTypeArgs = new Type[]{Class.forName("java.lang.Object", true, cl), Class.forName("java.lang.Object", true, cl)};
            consumerTypeArgs[0] = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", true, cl), eventTypeArgs);
            ParameterizedTypeImpl changeConsumerType = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", true, cl), consumerTypeArgs);
            beanTypes.add(changeConsumerType);
            Class beanType = Class.forName("io.debezium.server.kafka.KafkaChangeConsumer", true, cl);
            beanTypes.add(beanType);
            beanType = Class.forName("java.lang.Object", true, cl);
            beanTypes.add(beanType);
            beanType = Class.forName("io.debezium.server.BaseChangeConsumer", true, cl);
            beanTypes.add(beanType);
            this.types = Collections.unmodifiableSet(beanTypes);
            HashSet beanQualifiers = new HashSet();
            Default.Literal defaultLiteral = Default.Literal.INSTANCE;
            beanQualifiers.add(defaultLiteral);
            Any.Literal anyLiteral = Any.Literal.INSTANCE;
            beanQualifiers.add(anyLiteral);
            // The name "kafka" serves both as the Named qualifier and as getName, so both
            // selection by @Named and selection by bean name resolve here.
            Named_Shared_AnnotationLiteral namedLiteral = new Named_Shared_AnnotationLiteral("kafka");
            beanQualifiers.add(namedLiteral);
            this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "9eca5100a6342337f24768f2466d700a0a4d1de5";
    }

    public Object get() {
        return this;
    }

    /**
     * stop is called before release, so the consumer shuts down while its injected Instance
     * handles are still usable.
     */
    public void destroy(KafkaChangeConsumer consumer, CreationalContext context) {
        consumer.stop();
        context.release();
    }

    /**
     * The untyped overload casts and delegates. A wrong instance type raises ClassCastException.
     */
    public void destroy(Object instance, CreationalContext context) {
        this.destroy((KafkaChangeConsumer) instance, context);
    }

    /**
     * The steps must run in this order: producer field, mapper field, the reflective init call,
     * then start, so that init and start see both injected Instance values.
     */
    public KafkaChangeConsumer create(CreationalContext context) {
        try {
            KafkaChangeConsumer consumer = new KafkaChangeConsumer();

            try {
                Object provider = this.customProducerSupplier.get();
                // The child context records anything the provider creates under this consumer's
                // context, and destroy releases it later.
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                consumer.customKafkaProducer = (Instance) ((InjectableReferenceProvider) provider).get(childContext);
            } catch (RuntimeException e) {
                // The message names the full generic type and target field, so a resolution
                // failure points at the producer injection point.
                throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<org.apache.kafka.clients.producer.KafkaProducer<java.lang.Object, java.lang.Object>> io.debezium.server.kafka.KafkaChangeConsumer.customKafkaProducer", e);
            }

            try {
                Object provider = this.streamNameMapperSupplier.get();
                CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
                Object mapper = ((InjectableReferenceProvider) provider).get(childContext);
                // The mapper goes through Reflections.writeField on BaseChangeConsumer, unlike the
                // direct assignment to customKafkaProducer above.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            // With no parameter types and no arguments, the call resolves the no-argument init on
            // BaseChangeConsumer and invokes it on the new consumer.
            Class[] paramTypes = new Class[0];
            Object[] args = new Object[0];
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, consumer, args);
            consumer.start();
            return consumer;
        } catch (Throwable e) {
            // Any throwable from construction, injection, init or start leaves here unchanged,
            // including the wrapped injection errors.
            throw rethrow(e);
        }
    }

    public KafkaChangeConsumer get(CreationalContext context) {
        KafkaChangeConsumer consumer = this.create(context);
        // Adding the consumer as a dependency of the parent context makes its destroy run when
        // that parent is destroyed.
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
        return KafkaChangeConsumer.class;
    }

    public String getName() {
        return "kafka";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            // Two beans are equal whenever their identifiers match, regardless of class. The
            // hashCode below is a constant that does not depend on any state.
            return !(other instanceof InjectableBean) ? false : "9eca5100a6342337f24768f2466d700a0a4d1de5".equals(((InjectableBean) other).getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return 1018133500;
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the original throwable, checked or unchecked, escape unchanged. The
        // RuntimeException return type is never actually returned.
        throw (T) thrown;
    }

}
