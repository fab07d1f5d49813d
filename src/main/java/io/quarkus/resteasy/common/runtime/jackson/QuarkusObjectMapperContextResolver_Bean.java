/*
 * Describes an application-scoped bean for the JAX-RS ContextResolver<ObjectMapper>. create builds
 * the resolver with its no-arg constructor and then writes the ObjectMapper bean into its
 * objectMapper field. The constructor receives the supplier of that field's provider, and create
 * resolves the mapper under a child of the caller's creational context. References come through
 * the active ApplicationScoped context, which calls create for the instance it keeps.
 */
package io.quarkus.resteasy.common.runtime.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;


public class QuarkusObjectMapperContextResolver_Bean implements InjectableBean, Supplier {

    /**
     * Supplies the provider of the ObjectMapper injected into the resolver's field.
     */
    private final Supplier objectMapperProviderSupplier;
    private final Set types;

    public QuarkusObjectMapperContextResolver_Bean(Supplier objectMapperProviderSupplier) {
        this.objectMapperProviderSupplier = objectMapperProviderSupplier;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            Type[] resolverTypeArgs = new Type[] { Class.forName("com.fasterxml.jackson.databind.ObjectMapper", true, classLoader) };
            // Registers ContextResolver<ObjectMapper> as a parameterized type, so lookups for that
            // JAX-RS type find this bean.
            beanTypes.add(new ParameterizedTypeImpl(Class.forName("javax.ws.rs.ext.ContextResolver", true, classLoader), resolverTypeArgs));
            beanTypes.add(Class.forName("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "cbba353b3c7a0af2446e2b6ef595047923f869bd";
    }

    public Object get() {
        return this;
    }

    public QuarkusObjectMapperContextResolver create(CreationalContext context) {
        // Field injection happens after construction, so the resolver's constructor cannot yet see
        // objectMapper.
        QuarkusObjectMapperContextResolver resolver = new QuarkusObjectMapperContextResolver();
        try {
            Object provider = this.objectMapperProviderSupplier.get();
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
            // Writes the field directly, so objectMapper must stay accessible from this package.
            resolver.objectMapper = (ObjectMapper) ((InjectableReferenceProvider) provider).get(childContext);
        } catch (RuntimeException e) {
            // Any runtime failure while injecting is wrapped with a message naming the field,
            // keeping the first error as the cause; the partly built resolver is not returned.
            throw new RuntimeException("Error injecting com.fasterxml.jackson.databind.ObjectMapper io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver.objectMapper", e);
        }
        return resolver;
    }

    public QuarkusObjectMapperContextResolver get(CreationalContext context) {
        // Unlike the singleton beans, this one resolves through the ApplicationScoped context,
        // matching getScope.
        return (QuarkusObjectMapperContextResolver) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return QuarkusObjectMapperContextResolver.class;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "cbba353b3c7a0af2446e2b6ef595047923f869bd".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 1291305053;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
