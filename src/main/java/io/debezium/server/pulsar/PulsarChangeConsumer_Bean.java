/*
 * Describes PulsarChangeConsumer to the Quarkus ArC container and builds its instances. The
 * constructor resolves the bean's types and qualifiers once. It also builds two injection
 * providers: one for the String setting debezium.sink.pulsar.null.key, and one for an Instance of
 * StreamNameMapper held in BaseChangeConsumer. create builds a consumer and fills both fields from
 * those providers. It then calls BaseChangeConsumer's init through reflection, and connect after
 * that, in that order. get also records the new consumer with the caller's context, and destroy
 * closes the consumer and then releases that context.
 */
package io.debezium.server.pulsar;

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

public class PulsarChangeConsumer_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set qualifiers;
   private final Supplier nullKeyProviderSupplier;
   private final Supplier streamNameMapperProviderSupplier;

   /**
    * Every class loads through the thread's context class loader. Checked failures such as
    * ClassNotFoundException leave through rethrow without being wrapped. injectionPointSupplier
    * goes only to the null-key provider.
    */
   public PulsarChangeConsumer_Bean(Supplier injectionPointSupplier) {
      try {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         HashSet nullKeyQualifiers = new HashSet();
         ConfigProperty_Shared_AnnotationLiteral nullKeyProperty = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.pulsar.null.key");
         nullKeyQualifiers.add(nullKeyProperty);
         // The same ConfigProperty literal appears twice. The first set holds the qualifiers used
         // to resolve the value, and this set holds the field's full annotations, which also
         // include @Inject.
         HashSet nullKeyAnnotations = new HashSet();
         ConfigProperty_Shared_AnnotationLiteral nullKeyAnnotation = new ConfigProperty_Shared_AnnotationLiteral("default", "debezium.sink.pulsar.null.key");
         nullKeyAnnotations.add(nullKeyAnnotation);
         InjectLiteral nullKeyInject = InjectLiteral.INSTANCE;
         nullKeyAnnotations.add(nullKeyInject);
         Field nullKeyField = Reflections.findField(PulsarChangeConsumer.class, "nullKey");
         Class stringClass = Class.forName("java.lang.String", true, classLoader);
         CurrentInjectionPointProvider nullKeyProvider = new CurrentInjectionPointProvider(this, injectionPointSupplier, stringClass, nullKeyQualifiers, nullKeyAnnotations, nullKeyField, -1);
         // Wrapping the provider in a FixedValueSupplier means every call to create reuses this
         // one provider instead of building a new one.
         this.nullKeyProviderSupplier = new FixedValueSupplier(nullKeyProvider);
         // The mapper field carries only @Inject, so it resolves with the default injection-point
         // qualifiers.
         Set mapperQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
         Type[] mapperTypeArguments = new Type[]{Class.forName("io.debezium.server.StreamNameMapper", true, Thread.currentThread().getContextClassLoader())};
         Class instanceClass = Class.forName("javax.enterprise.inject.Instance", true, Thread.currentThread().getContextClassLoader());
         ParameterizedTypeImpl mapperInstanceType = new ParameterizedTypeImpl(instanceClass, mapperTypeArguments);
         HashSet mapperAnnotations = new HashSet();
         InjectLiteral mapperInject = InjectLiteral.INSTANCE;
         mapperAnnotations.add(mapperInject);
         // The field is declared in BaseChangeConsumer, not PulsarChangeConsumer. For that reason,
         // create writes it through Reflections.writeField, while nullKey is assigned directly.
         Field mapperField = Reflections.findField(BaseChangeConsumer.class, "customStreamNameMapper");
         InstanceProvider mapperProvider = new InstanceProvider(mapperInstanceType, mapperQualifiers, this, mapperAnnotations, mapperField, -1);
         this.streamNameMapperProviderSupplier = new FixedValueSupplier(mapperProvider);
         HashSet beanTypes = new HashSet();
         // The types are ChangeConsumer<ChangeEvent<Object,Object>>, the consumer class, its base
         // class and Object. An injection point asking for any of these can resolve to this bean.
         ParameterizedTypeImpl changeConsumerType = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", true, classLoader), new Type[]{new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", true, classLoader), new Type[]{Class.forName("java.lang.Object", true, classLoader), Class.forName("java.lang.Object", true, classLoader)})});
         beanTypes.add(changeConsumerType);
         beanTypes.add(Class.forName("io.debezium.server.pulsar.PulsarChangeConsumer", true, classLoader));
         beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
         beanTypes.add(Class.forName("io.debezium.server.BaseChangeConsumer", true, classLoader));
         this.types = Collections.unmodifiableSet(beanTypes);
         // Resolution can use Named("pulsar"), Default or Any; getName returns the same "pulsar".
         HashSet beanQualifiers = new HashSet();
         Named_Shared_AnnotationLiteral named = new Named_Shared_AnnotationLiteral("pulsar");
         beanQualifiers.add(named);
         beanQualifiers.add(Default.Literal.INSTANCE);
         beanQualifiers.add(Any.Literal.INSTANCE);
         this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public String getIdentifier() {
      // equals compares beans by this constant.
      return "62d23d2c54b4c58c9ca06f2e411f60b944447eac";
   }

   @Override
   public Object get() {
      // As a Supplier, the bean yields itself.
      return this;
   }

   /**
    * The consumer is closed before its creational context is released.
    */
   public void destroy(PulsarChangeConsumer consumer, CreationalContext context) {
      consumer.close();
      context.release();
   }

   @Override
   public void destroy(Object instance, CreationalContext context) {
      // Any instance that is not a PulsarChangeConsumer fails this cast with ClassCastException.
      PulsarChangeConsumer consumer = (PulsarChangeConsumer)instance;
      this.destroy(consumer, context);
   }

   @Override
   public PulsarChangeConsumer create(CreationalContext context) {
      try {
         PulsarChangeConsumer consumer = new PulsarChangeConsumer();
         Object provider;
         CreationalContextImpl childContext;
         try {
            provider = this.nullKeyProviderSupplier.get();
            // Each provider gets its own child of the consumer's context, so anything created for
            // the field is tracked under this consumer's creation.
            childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            consumer.nullKey = (String)((InjectableReferenceProvider)provider).get(childContext);
         } catch (RuntimeException e) {
            // The wrapped exception names the field that failed. The outer catch passes it on
            // unchanged through rethrow.
            throw new RuntimeException("Error injecting java.lang.String io.debezium.server.pulsar.PulsarChangeConsumer.nullKey", e);
         }

         try {
            provider = this.streamNameMapperProviderSupplier.get();
            childContext = CreationalContextImpl.child((InjectableReferenceProvider)provider, context);
            Object mapper = ((InjectableReferenceProvider)provider).get(childContext);
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, mapper);
         } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting javax.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
         }

         Class[] paramTypes = new Class[0];
         Object[] args = new Object[0];
         // init takes no arguments and is called through reflection on BaseChangeConsumer. It runs
         // only after both fields are injected, and connect runs only after init returns.
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, consumer, args);
         consumer.connect();
         return consumer;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public PulsarChangeConsumer get(CreationalContext context) {
      PulsarChangeConsumer consumer = this.create(context);
      // Only this path records the consumer as a dependent of the caller's creational context;
      // create on its own does not.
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
      return PulsarChangeConsumer.class;
   }

   public String getName() {
      return "pulsar";
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null) {
         return false;
      } else if (obj instanceof InjectableBean) {
         // Any InjectableBean with the same identifier counts as equal, even if it is a different
         // object.
         return "62d23d2c54b4c58c9ca06f2e411f60b944447eac".equals(((InjectableBean)obj).getIdentifier());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The constant hash is the same for every instance of this class.
      return -1065469111;
   }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
