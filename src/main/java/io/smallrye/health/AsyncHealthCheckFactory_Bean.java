/*
 * Registers AsyncHealthCheckFactory as an application-scoped bean and fills its
 * uncheckedExceptionDataStyle field from configuration. The constructor prepares a
 * CurrentInjectionPointProvider for that String field, with default rootCause and the property
 * name given beside it, wrapped in a fixed supplier. create builds the factory and injects the
 * field, and get defers to the active ApplicationScoped context, which calls create when it has no
 * instance yet.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.literal.InjectLiteral;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class AsyncHealthCheckFactory_Bean implements InjectableBean, Supplier {

    private final Supplier uncheckedExceptionDataStyleProviderSupplier;
    private final Set types;

    public AsyncHealthCheckFactory_Bean(Supplier uncheckedExceptionDataStyleConfigSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The literal takes the default value first and the property name second, the same
            // order configProvider uses in the reporter bean.
            ConfigProperty_Shared_AnnotationLiteral configProperty = new ConfigProperty_Shared_AnnotationLiteral("rootCause", "io.smallrye.health.uncheckedExceptionDataStyle");
            HashSet annotations = new HashSet();
            annotations.add(configProperty);
            annotations.add(InjectLiteral.INSTANCE);
            // The provider is told the field type String, the qualifier set, the full annotation
            // set including Inject, and the reflected field; Reflections.findField runs here, so a
            // missing field fails construction through rethrow.
            CurrentInjectionPointProvider provider = new CurrentInjectionPointProvider(this, uncheckedExceptionDataStyleConfigSupplier,
                    Class.forName("java.lang.String", true, classLoader), Collections.singleton(configProperty), annotations,
                    Reflections.findField(AsyncHealthCheckFactory.class, "uncheckedExceptionDataStyle"), -1);
            // Held in a FixedValueSupplier so every create reuses this one provider.
            this.uncheckedExceptionDataStyleProviderSupplier = new FixedValueSupplier(provider);
            HashSet beanTypes = new HashSet();
            beanTypes.add(Class.forName("io.smallrye.health.AsyncHealthCheckFactory", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            this.types = Collections.unmodifiableSet(beanTypes);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "a369207d86fcb9dd9049f7ac1b5b996bb7f9346c";
    }

    public Object get() {
        return this;
    }

    public AsyncHealthCheckFactory create(CreationalContext context) {
        // The field is set directly after construction, so the constructor cannot see the injected
        // value.
        AsyncHealthCheckFactory factory = new AsyncHealthCheckFactory();
        try {
            Object provider = this.uncheckedExceptionDataStyleProviderSupplier.get();
            // A child of the caller's context keeps anything the provider creates tied to the
            // factory's creation.
            CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
            factory.uncheckedExceptionDataStyle = (String) ((InjectableReferenceProvider) provider).get(childContext);
        } catch (RuntimeException e) {
            // Any RuntimeException during injection is wrapped with a message naming the field;
            // checked throwables are not caught here.
            throw new RuntimeException("Error injecting java.lang.String io.smallrye.health.AsyncHealthCheckFactory.uncheckedExceptionDataStyle", e);
        }
        return factory;
    }

    public AsyncHealthCheckFactory get(CreationalContext context) {
        // The incoming context is replaced by a new one owned by this bean before the application
        // context is asked.
        return (AsyncHealthCheckFactory) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return AsyncHealthCheckFactory.class;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "a369207d86fcb9dd9049f7ac1b5b996bb7f9346c".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -375449663;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
