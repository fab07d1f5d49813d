/*
 * Registers PubSubChangeConsumer with the Quarkus ArC container as the bean named "pubsub" and
 * creates and disposes of its instances. The constructor builds, once, a provider for each of the
 * four injected fields: the qualified publisher builder, the null-key setting, the ordering flag
 * and the inherited stream-name mapper. It also builds the fixed type and qualifier sets. create()
 * fills the fields from those providers in that order, then runs BaseChangeConsumer.init and then
 * connect(). destroy() calls close() and then releases the creational context.
 */
package io.debezium.server.pubsub;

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
 * Acts both as the container's InjectableBean and as a Supplier whose get() returns the bean
 * object itself.
 */
public class PubSubChangeConsumer_Bean implements InjectableBean, Supplier {
  /**
   * getTypes returns this unmodifiable set as is.
   */
  private final Set types;
  private final Set qualifiers;
  /**
   * Each field below holds a FixedValueSupplier around one provider, so every create() call reuses
   * the providers built once in the constructor.
   */
  private final Supplier customStreamNameMapperProviderSupplier;
  private final Supplier orderingEnabledProviderSupplier;
  private final Supplier nullKeyProviderSupplier;
  private final Supplier customPublisherBuilderProviderSupplier;

  /**
   * Parameter order is null key first, then ordering flag; each supplier is handed to the matching
   * provider, not called here.
   */
  public PubSubChangeConsumer_Bean(Supplier nullKeyConfigSupplier, Supplier orderingEnabledConfigSupplier) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // The publisher builder is injected as Instance<PubSubChangeConsumer.PublisherBuilder>
      // restricted by the CustomConsumerBuilder qualifier.
      HashSet builderQualifiers = new HashSet();
      // The qualifier set holds only CustomConsumerBuilder; the separate annotation set below
      // holds it together with @Inject.
      CustomConsumerBuilder_Shared_AnnotationLiteral builderQualifier = new CustomConsumerBuilder_Shared_AnnotationLiteral();
      ((Set)builderQualifiers).add(builderQualifier);
      Type[] builderTypeArguments = new Type[1];
      builderTypeArguments[0] = Class.forName("io.debezium.server.pubsub.PubSubChangeConsumer$PublisherBuilder", true, Thread.currentThread().getContextClassLoader());
      Class typeClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
      Type parameterizedType = new ParameterizedTypeImpl(typeClass, builderTypeArguments);
      HashSet builderAnnotations = new HashSet();
      CustomConsumerBuilder_Shared_AnnotationLiteral builderAnnotation = new CustomConsumerBuilder_Shared_AnnotationLiteral();
      ((Set)builderAnnotations).add(builderAnnotation);
      InjectLiteral builderInject = InjectLiteral.INSTANCE;
      ((Set)builderAnnotations).add(builderInject);
      // The Field handle only describes the injection point for the provider; create() assigns the
      // value directly.
      Field builderField = Reflections.findField(PubSubChangeConsumer.class, "customPublisherBuilder");
      // An InstanceProvider gets no config supplier; it is built from the injected type,
      // qualifiers, annotations and field alone.
      InstanceProvider builderProvider = new InstanceProvider(parameterizedType, (Set)builderQualifiers, this, (Set)builderAnnotations, builderField, -1);
      this.customPublisherBuilderProviderSupplier = new FixedValueSupplier(builderProvider);
      HashSet nullKeyQualifiers = new HashSet();
      // Config key debezium.sink.pubsub.null.key with default "default", placed in both the
      // qualifier and annotation sets.
      ConfigProperty_Shared_AnnotationLiteral nullKeyConfig = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.pubsub.null.key");
      ((Set)nullKeyQualifiers).add(nullKeyConfig);
      HashSet nullKeyAnnotations = new HashSet();
      ConfigProperty_Shared_AnnotationLiteral nullKeyConfigAnnotation = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.pubsub.null.key");
      ((Set)nullKeyAnnotations).add(nullKeyConfigAnnotation);
      InjectLiteral nullKeyInject = InjectLiteral.INSTANCE;
      ((Set)nullKeyAnnotations).add(nullKeyInject);
      Field nullKeyField = Reflections.findField(PubSubChangeConsumer.class, "nullKey");
      Class injectedType = Class.forName("java.lang.String", true, classLoader);
      CurrentInjectionPointProvider nullKeyProvider = new CurrentInjectionPointProvider(this, nullKeyConfigSupplier, injectedType, (Set)nullKeyQualifiers, (Set)nullKeyAnnotations, nullKeyField, -1);
      this.nullKeyProviderSupplier = new FixedValueSupplier(nullKeyProvider);
      HashSet orderingQualifiers = new HashSet();
      // Config key debezium.sink.pubsub.ordering.enabled with default "true".
      ConfigProperty_Shared_AnnotationLiteral orderingConfig  = new ConfigProperty_Shared_AnnotationLiteral("true", "debezium.sink.pubsub.ordering.enabled");
      ((Set)orderingQualifiers).add(orderingConfig);
      HashSet orderingAnnotations = new HashSet();
      ConfigProperty_Shared_AnnotationLiteral orderingConfigAnnotation = new ConfigProperty_Shared_AnnotationLiteral("true", "debezium.sink.pubsub.ordering.enabled");
      ((Set)orderingAnnotations).add(orderingConfigAnnotation);
      InjectLiteral orderingInject = InjectLiteral.INSTANCE;
      ((Set)orderingAnnotations).add(orderingInject);
      Field orderingField = Reflections.findField(PubSubChangeConsumer.class, "orderingEnabled");
      // Boolean.TYPE makes this injection point the primitive boolean type.
      injectedType = Boolean.TYPE;
      CurrentInjectionPointProvider orderingProvider = new CurrentInjectionPointProvider(this, orderingEnabledConfigSupplier, injectedType, (Set)orderingQualifiers, (Set)orderingAnnotations, orderingField, -1);
      this.orderingEnabledProviderSupplier = new FixedValueSupplier(orderingProvider);
      // The mapper field has no qualifier literals, so the shared default qualifier set applies.
      Set mapperQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
      Type[] mapperTypeArguments = new Type[1];
      mapperTypeArguments[0] = Class.forName("io.debezium.server.StreamNameMapper", true, Thread.currentThread().getContextClassLoader());
      typeClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
      parameterizedType = new ParameterizedTypeImpl(typeClass, mapperTypeArguments);
      HashSet mapperAnnotations = new HashSet();
      InjectLiteral mapperInject = InjectLiteral.INSTANCE;
      ((Set)mapperAnnotations).add(mapperInject);
      // Looked up on BaseChangeConsumer, where the field is declared.
      Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
      InstanceProvider mapperProvider = new InstanceProvider(parameterizedType, mapperQualifiers, this, mapperAnnotations, mapperField, -1);
      this.customStreamNameMapperProviderSupplier = new FixedValueSupplier(mapperProvider);
      // Bean types are PubSubChangeConsumer, DebeziumEngine.ChangeConsumer<ChangeEvent<Object,
      // Object>>, Object and BaseChangeConsumer; a lookup by any of these can resolve to this
      // bean.
      HashSet beanTypes = new HashSet();
      Class beanTypeClass = Class.forName("io.debezium.server.pubsub.PubSubChangeConsumer", true, classLoader);
      ((Set)beanTypes).add(beanTypeClass);
      Type[] consumerTypeArguments = new Type[1];
      Type[] eventTypeArguments = new Type[2];
      eventTypeArguments[0] = Class.forName("java.lang.Object", true, classLoader);
      eventTypeArguments[1] = Class.forName("java.lang.Object", true, classLoader);
      typeClass = Class.forName("io.debezium.engine.ChangeEvent", true, classLoader);
      consumerTypeArguments[0] = new ParameterizedTypeImpl(typeClass, eventTypeArguments);
      typeClass = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", true, classLoader);
      parameterizedType = new ParameterizedTypeImpl(typeClass, consumerTypeArguments);
      ((Set)beanTypes).add(parameterizedType);
      beanTypeClass = Class.forName("java.lang.Object", true, classLoader);
      ((Set)beanTypes).add(beanTypeClass);
      beanTypeClass = Class.forName("io.debezium.server.BaseChangeConsumer", true, classLoader);
      ((Set)beanTypes).add(beanTypeClass);
      this.types = Collections.unmodifiableSet((Set)beanTypes);
      // The qualifiers are Named("pubsub"), Default and Any; the Named value matches getName().
      HashSet beanQualifiers = new HashSet();
      Named_Shared_AnnotationLiteral namedLiteral = new Named_Shared_AnnotationLiteral("pubsub");
      ((Set)beanQualifiers).add(namedLiteral);
      Default.Literal defaultLiteral = Default.Literal.INSTANCE;
      ((Set)beanQualifiers).add(defaultLiteral);
      Any.Literal anyLiteral = Any.Literal.INSTANCE;
      ((Set)beanQualifiers).add(anyLiteral);
      this.qualifiers = Collections.unmodifiableSet((Set)beanQualifiers);
    } catch (Throwable t) {
      // Checked exceptions from Class.forName leave the constructor unwrapped, through rethrow.
      throw rethrow(t);
    }
  }

  public String getIdentifier() {
    return "ca3cfaf71540544984719b4ee0ad4a9c32304436";
  }

  /**
   * Returns the bean object itself, not a consumer.
   */
  public Object get() {
    return this;
  }

  /**
   * close() runs before release(), so the consumer is shut down before the objects tracked in its
   * context are released.
   */
  public void destroy(PubSubChangeConsumer consumer, CreationalContext context) {
    consumer.close();
    context.release();
  }

  /**
   * Called by the container with an untyped instance; the cast fails with ClassCastException for
   * anything other than a PubSubChangeConsumer.
   */
  public void destroy(Object instance, CreationalContext context) {
    this.destroy((PubSubChangeConsumer)instance, context);
  }

  /**
   * The four fields are filled first, then init and connect() run, so both can rely on the
   * injected values. A failed injection is rewrapped with a message naming the field, then passed
   * on unchanged by the outer catch.
   */
  public PubSubChangeConsumer create(CreationalContext context) {
    try {
      PubSubChangeConsumer consumer = new PubSubChangeConsumer();

      try {
        Object provider = this.customPublisherBuilderProviderSupplier.get();
        // A fresh child context per injected value ties anything the provider creates to the
        // caller's context.
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        // Assigned directly to customPublisherBuilder, unlike the mapper, which is set by
        // reflection.
        consumer.customPublisherBuilder = (Instance)((InjectableReferenceProvider)provider).get(childContext);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.pubsub.PubSubChangeConsumer$PublisherBuilder> io.debezium.server.pubsub.PubSubChangeConsumer.customPublisherBuilder", e));
      }

      try {
        Object provider = this.nullKeyProviderSupplier.get();
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        consumer.nullKey = (String)((InjectableReferenceProvider)provider).get(childContext);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting java.lang.String io.debezium.server.pubsub.PubSubChangeConsumer.nullKey", e));
      }

      try {
        Object provider = this.orderingEnabledProviderSupplier.get();
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        // The provider's result is cast to Boolean before it is stored in the orderingEnabled
        // field.
        consumer.orderingEnabled = (Boolean)((InjectableReferenceProvider)provider).get(childContext);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting boolean io.debezium.server.pubsub.PubSubChangeConsumer.orderingEnabled", e));
      }

      try {
        Object provider = this.customStreamNameMapperProviderSupplier.get();
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        Object mapper = ((InjectableReferenceProvider)provider).get(childContext);
        // The mapper lives on BaseChangeConsumer, so it is written by reflection against that
        // class rather than assigned.
        Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e));
      }

      Class[] parameterTypes = new Class[0];
      Object[] arguments = new Object[0];
      // init has no parameters, hence the empty arrays; it is called by reflection on
      // BaseChangeConsumer before connect().
      Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
      consumer.connect();
      return consumer;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Creates the consumer, then records it as a dependency of the parent context, so releasing that
   * context can later reach destroy().
   */
  public PubSubChangeConsumer get(CreationalContext context) {
    PubSubChangeConsumer consumer = this.create(context);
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
    return PubSubChangeConsumer.class;
  }

  public String getName() {
    return "pubsub";
  }

  /**
   * Two beans are equal when their identifier strings match, so equality ignores the concrete
   * class of the other bean.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null) {
      return false;
    } else if (other instanceof InjectableBean) {
      String identifier = "ca3cfaf71540544984719b4ee0ad4a9c32304436";
      String otherIdentifier = ((InjectableBean)other).getIdentifier();
      return identifier.equals(otherIdentifier);
    } else {
      return false;
    }
  }

  /**
   * A constant hash: any instance of this class gives the same value.
   */
  public int hashCode() {
    return 1512262642;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the erased T is unchecked and does nothing at run time, so any Throwable,
    // checked or not, leaves as thrown; the declared return value is never produced.
    throw (T) thrown;
  }
}
