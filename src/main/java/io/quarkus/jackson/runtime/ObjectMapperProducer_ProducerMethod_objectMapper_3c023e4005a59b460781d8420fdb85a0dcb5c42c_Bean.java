/*
 * Describes the default singleton bean that yields the Jackson ObjectMapper by calling
 * ObjectMapperProducer.objectMapper. The constructor receives suppliers for the declaring bean and
 * for the JacksonConfigSupport bean, and it builds its own Instance<ObjectMapperCustomizer>
 * provider for the method's first parameter. create resolves the declaring instance, then each
 * argument under a child of the caller's creational context, and passes both to the producer
 * method. References come through the Singleton context. isDefaultBean marks the bean as one the
 * container may set aside in favour of another ObjectMapper bean.
 */
package io.quarkus.jackson.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

public class ObjectMapperProducer_ProducerMethod_objectMapper_3c023e4005a59b460781d8420fdb85a0dcb5c42c_Bean implements InjectableBean, Supplier {

    /**
     * Supplies the provider of the ObjectMapperProducer bean that owns the method;
     * getDeclaringBean returns the same object.
     */
    private final Supplier declaringProviderSupplier;
    /**
     * Wraps the one Instance provider built in the constructor, so every create call reuses it.
     */
    private final Supplier customizersProviderSupplier;
    /**
     * Supplies the provider of the second argument, JacksonConfigSupport.
     */
    private final Supplier jacksonConfigSupportProviderSupplier;
    private final Set types;

    public ObjectMapperProducer_ProducerMethod_objectMapper_3c023e4005a59b460781d8420fdb85a0dcb5c42c_Bean(Supplier declaringProviderSupplier, Supplier jacksonConfigSupportProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        this.jacksonConfigSupportProviderSupplier = jacksonConfigSupportProviderSupplier;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Type[] customizerTypeArgs = new Type[] { Class.forName("io.quarkus.jackson.ObjectMapperCustomizer", true, classLoader) };
            ParameterizedTypeImpl customizersType = new ParameterizedTypeImpl(Class.forName("javax.enterprise.inject.Instance", true, classLoader), customizerTypeArgs);
            // The injection point is Instance<ObjectMapperCustomizer> with default qualifiers,
            // owned by this bean, with no annotations, at parameter index 0 of the producer
            // method. findMethod needs objectMapper(Instance, JacksonConfigSupport) to exist, so
            // changing that signature breaks this constructor.
            InstanceProvider customizersProvider = new InstanceProvider(customizersType, Qualifiers.IP_DEFAULT_QUALIFIERS, this, Collections.emptySet(),
                    Reflections.findMethod(ObjectMapperProducer.class, "objectMapper", Instance.class, JacksonConfigSupport.class), 0);
            this.customizersProviderSupplier = new FixedValueSupplier(customizersProvider);
            HashSet beanTypes = new HashSet();
            // Lists ObjectMapper with its supertypes and interfaces, so injection points for
            // ObjectCodec, TreeCodec, Versioned or Serializable also resolve to this bean.
            beanTypes.add(Class.forName("com.fasterxml.jackson.databind.ObjectMapper", true, classLoader));
            beanTypes.add(Class.forName("com.fasterxml.jackson.core.ObjectCodec", true, classLoader));
            beanTypes.add(Class.forName("com.fasterxml.jackson.core.TreeCodec", true, classLoader));
            beanTypes.add(Class.forName("com.fasterxml.jackson.core.Versioned", true, classLoader));
            beanTypes.add(Class.forName("java.io.Serializable", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "12e59373f975c01d574f286979e4d078f2399bf8";
    }

    public Object get() {
        return this;
    }

    public ObjectMapper create(CreationalContext context) {
        // The declaring instance is taken with a standalone creational context rather than a child
        // of the caller's, so it is not recorded as a dependency of the ObjectMapper.
        Object declaringInstance = ((InjectableReferenceProvider) this.declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        Object provider = this.customizersProviderSupplier.get();
        // A child of the caller's context ties any dependent objects created for this argument to
        // the ObjectMapper being built.
        CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
        Instance customizers = (Instance) ((InjectableReferenceProvider) provider).get(childContext);
        // The variable is reused for the second argument; arguments are resolved in parameter
        // order, customizers first.
        provider = this.jacksonConfigSupportProviderSupplier.get();
        childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
        JacksonConfigSupport jacksonConfigSupport = (JacksonConfigSupport) ((InjectableReferenceProvider) provider).get(childContext);
        // Both arguments are fully resolved before the call; any exception from the producer
        // method propagates out of create.
        return ((ObjectMapperProducer) declaringInstance).objectMapper(customizers, jacksonConfigSupport);
    }

    public ObjectMapper get(CreationalContext context) {
        return (ObjectMapper) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return ObjectMapperProducer.class;
    }

    public boolean isDefaultBean() {
        return true;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public InjectableBean getDeclaringBean() {
        // Calls the supplier on every request rather than caching its result.
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "12e59373f975c01d574f286979e4d078f2399bf8".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -2107883232;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
