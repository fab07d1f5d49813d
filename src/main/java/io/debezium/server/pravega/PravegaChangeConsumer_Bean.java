/*
 * Registers PravegaChangeConsumer with the Quarkus ArC container as the bean named "pravega" and
 * builds its instances by hand. The constructor prepares one injection-point provider for each of
 * the three fields to fill, plus the bean's type and qualifier sets. create() pulls a value from
 * each provider under a child creational context and writes it into a fresh consumer. Only after
 * that does it run BaseChangeConsumer.init and then constructor(). destroy() reverses this by
 * calling destructor() and then releasing the context.
 */
package io.debezium.server.pravega;

import io.debezium.server.BaseChangeConsumer;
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
import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.literal.InjectLiteral;
import javax.inject.Named_Shared_AnnotationLiteral;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

/**
 * Implements InjectableBean for the container, and Supplier so it can hand out itself (see the
 * no-argument get()).
 */
public class PravegaChangeConsumer_Bean implements InjectableBean, Supplier {
  /**
   * Unmodifiable once the constructor finishes; getTypes returns this same set, so lookups are
   * matched against exactly these types.
   */
  private final Set types;
  private final Set qualifiers;
  /**
   * Each provider supplier is a FixedValueSupplier, so every create() call reuses the single
   * provider built in the constructor.
   */
  private final Supplier customStreamNameMapperProviderSupplier;
  private final Supplier controllerUriProviderSupplier;
  private final Supplier txnProviderSupplier;

  /**
   * The two suppliers carry the configured controller URI and transaction flag; they are passed to
   * the providers, not called here.
   */
  public PravegaChangeConsumer_Bean(Supplier controllerUriConfigSupplier, Supplier txnConfigSupplier) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      HashSet controllerUriQualifiers = new HashSet();
      ConfigProperty_Shared_AnnotationLiteral controllerUriConfig = new ConfigProperty_Shared_AnnotationLiteral("tcp://localhost:9090", "debezium.sink.pravega.controller.uri");
      ((Set)controllerUriQualifiers).add(controllerUriConfig);
      HashSet controllerUriAnnotations = new HashSet();
      ConfigProperty_Shared_AnnotationLiteral controllerUriConfigAnnotation = new ConfigProperty_Shared_AnnotationLiteral("tcp://localhost:9090", "debezium.sink.pravega.controller.uri");
      ((Set)controllerUriAnnotations).add(controllerUriConfigAnnotation);
      InjectLiteral controllerUriInject = InjectLiteral.INSTANCE;
      ((Set)controllerUriAnnotations).add(controllerUriInject);
      // This Field handle only describes the injection point to the provider; create() assigns the
      // value to the field directly.
      Field controllerUriField = Reflections.findField(PravegaChangeConsumer.class, "controllerUri");
      // Class.forName can throw checked exceptions; the catch at the end of the constructor lets
      // them escape unwrapped through rethrow.
      Class injectedType = Class.forName("java.net.URI", true, classLoader);
      CurrentInjectionPointProvider controllerUriProvider = new CurrentInjectionPointProvider(this, controllerUriConfigSupplier, injectedType, (Set)controllerUriQualifiers, (Set)controllerUriAnnotations, controllerUriField, -1);
      this.controllerUriProviderSupplier = new FixedValueSupplier(controllerUriProvider);
      HashSet txnQualifiers = new HashSet();
      ConfigProperty_Shared_AnnotationLiteral txnConfig = new ConfigProperty_Shared_AnnotationLiteral("false", "debezium.sink.pravega.transaction");
      ((Set)txnQualifiers).add(txnConfig);
      HashSet txnAnnotations = new HashSet();
      ConfigProperty_Shared_AnnotationLiteral txnConfigAnnotation = new ConfigProperty_Shared_AnnotationLiteral("false", "debezium.sink.pravega.transaction");
      ((Set)txnAnnotations).add(txnConfigAnnotation);
      InjectLiteral txnInject = InjectLiteral.INSTANCE;
      ((Set)txnAnnotations).add(txnInject);
      Field txnField = Reflections.findField(PravegaChangeConsumer.class, "txn");
      // Boolean.TYPE is the primitive boolean class, so this injection point is typed boolean, not
      // Boolean.
      injectedType = Boolean.TYPE;
      CurrentInjectionPointProvider txnProvider = new CurrentInjectionPointProvider(this, txnConfigSupplier, injectedType, (Set)txnQualifiers, (Set)txnAnnotations, txnField, -1);
      this.txnProviderSupplier = new FixedValueSupplier(txnProvider);
      // The mapper field carries no qualifier literals of its own, so it uses the shared default
      // qualifier set.
      Set mapperQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
      Type[] mapperTypeArguments = new Type[1];
      mapperTypeArguments[0] = Class.forName("io.debezium.server.StreamNameMapper", true, Thread.currentThread().getContextClassLoader());
      injectedType = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
      Type mapperInstanceType = new ParameterizedTypeImpl(injectedType, mapperTypeArguments);
      HashSet mapperAnnotations = new HashSet();
      InjectLiteral mapperInject = InjectLiteral.INSTANCE;
      ((Set)mapperAnnotations).add(mapperInject);
      // The field is looked up on BaseChangeConsumer, the class that declares it, not on
      // PravegaChangeConsumer.
      Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
      InstanceProvider mapperProvider = new InstanceProvider(mapperInstanceType, mapperQualifiers, this, mapperAnnotations, mapperField, -1);
      this.customStreamNameMapperProviderSupplier = new FixedValueSupplier(mapperProvider);
      // Bean types: DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> built just below,
      // PravegaChangeConsumer, Object and BaseChangeConsumer; a lookup by any of them can select
      // this bean.
      HashSet beanTypes = new HashSet();
      Type[] consumerTypeArguments = new Type[1];
      Type[] eventTypeArguments = new Type[2];
      eventTypeArguments[0] = Class.forName("java.lang.Object", true, classLoader);
      eventTypeArguments[1] = Class.forName("java.lang.Object", true, classLoader);
      Class beanTypeClass = Class.forName("io.debezium.engine.ChangeEvent", true, classLoader);
      consumerTypeArguments[0] = new ParameterizedTypeImpl(beanTypeClass, eventTypeArguments);
      beanTypeClass = Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", true, classLoader);
      ParameterizedTypeImpl changeConsumerType = new ParameterizedTypeImpl(beanTypeClass, consumerTypeArguments);
      ((Set)beanTypes).add(changeConsumerType);
      beanTypeClass = Class.forName("io.debezium.server.pravega.PravegaChangeConsumer", true, classLoader);
      ((Set)beanTypes).add(beanTypeClass);
      beanTypeClass = Class.forName("java.lang.Object", true, classLoader);
      ((Set)beanTypes).add(beanTypeClass);
      beanTypeClass = Class.forName("io.debezium.server.BaseChangeConsumer", true, classLoader);
      ((Set)beanTypes).add(beanTypeClass);
      this.types = Collections.unmodifiableSet((Set)beanTypes);
      // The qualifiers are Default, Named("pravega") and Any; the Named value matches what
      // getName() returns.
      HashSet beanQualifiers = new HashSet();
      Default.Literal defaultLiteral = Default.Literal.INSTANCE;
      ((Set)beanQualifiers).add(defaultLiteral);
      Named_Shared_AnnotationLiteral namedLiteral = new Named_Shared_AnnotationLiteral("pravega");
      ((Set)beanQualifiers).add(namedLiteral);
      Any.Literal anyLiteral = Any.Literal.INSTANCE;
      ((Set)beanQualifiers).add(anyLiteral);
      this.qualifiers = Collections.unmodifiableSet((Set)beanQualifiers);
    } catch (Throwable t) {
      // A ClassNotFoundException or any lookup failure escapes as thrown, so a missing class stops
      // the bean from being built at all.
      throw rethrow(t);
    }
  }

  public String getIdentifier() {
    return "688038938d3c170616e204d0e58484f7b8106ca7";
  }

  /**
   * Returns this bean object, not a consumer instance.
   */
  public Object get() {
    return this;
  }

  /**
   * destructor() runs before the context is released, so objects created for the consumer under
   * that context are released only after it has shut down.
   */
  public void destroy(PravegaChangeConsumer consumer, CreationalContext context) {
    consumer.destructor();
    context.release();
  }

  public void destroy(Object instance, CreationalContext context) {
    this.destroy((PravegaChangeConsumer)instance, context);
  }

  /**
   * All three fields are set before init and constructor() run, so both of them can read the
   * injected values. A failed injection is wrapped in a RuntimeException that names the field, and
   * the outer catch rethrows it unchanged.
   */
  public PravegaChangeConsumer create(CreationalContext context) {
    try {
      PravegaChangeConsumer consumer = new PravegaChangeConsumer();

      try {
        Object provider = this.controllerUriProviderSupplier.get();
        // Each provider gets its own child of the caller's context, so what it creates is tracked
        // under the context that owns this consumer.
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        consumer.controllerUri = (URI)((InjectableReferenceProvider)provider).get(childContext);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting java.net.URI io.debezium.server.pravega.PravegaChangeConsumer.controllerUri", e));
      }

      try {
        Object provider = this.txnProviderSupplier.get();
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        consumer.txn = (Boolean)((InjectableReferenceProvider)provider).get(childContext);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting boolean io.debezium.server.pravega.PravegaChangeConsumer.txn", e));
      }

      try {
        Object provider = this.customStreamNameMapperProviderSupplier.get();
        CreationalContext childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
        Object mapper = ((InjectableReferenceProvider)provider).get(childContext);
        // Unlike the other two fields, the mapper is written by reflection on its declaring class,
        // BaseChangeConsumer.
        Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
      } catch (RuntimeException e) {
        throw (Throwable)(new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e));
      }

      Class[] parameterTypes = new Class[0];
      Object[] arguments = new Object[0];
      // init takes no arguments, hence the empty type and argument arrays; it is found and called
      // by reflection on BaseChangeConsumer.
      Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
      consumer.constructor();
      return consumer;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * After creating the consumer, registers it with the parent context, so releasing that parent
   * later can reach this bean's destroy().
   */
  public PravegaChangeConsumer get(CreationalContext context) {
    PravegaChangeConsumer consumer = this.create(context);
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
    return PravegaChangeConsumer.class;
  }

  public String getName() {
    return "pravega";
  }

  /**
   * Equality rests only on the identifier string, so any InjectableBean that reports the same
   * identifier is equal, whatever its class.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null) {
      return false;
    } else if (other instanceof InjectableBean) {
      String identifier = "688038938d3c170616e204d0e58484f7b8106ca7";
      String otherIdentifier = ((InjectableBean)other).getIdentifier();
      return identifier.equals(otherIdentifier);
    } else {
      return false;
    }
  }

  public int hashCode() {
    return 616718420;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so this cast is unchecked and does nothing at run time; the line always throws,
    // and the RuntimeException return type only lets callers write "throw rethrow(t)".
    throw (T) thrown;
  }
}
