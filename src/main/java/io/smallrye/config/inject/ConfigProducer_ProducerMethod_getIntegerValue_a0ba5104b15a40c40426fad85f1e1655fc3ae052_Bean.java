/*
 * Produces an Integer for an injection point qualified with
 * ConfigProperty_Shared_AnnotationLiteral, by calling getIntegerValue on the declaring
 * ConfigProducer with the InjectionPoint being filled. No scope is returned here and get builds a
 * new value on each call, registering it as a dependent of the caller's context. The declaring
 * instance comes from the constructor's supplier, and the injection point comes from an
 * InjectionPointProvider held in a fixed supplier.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.spi.InjectionPoint;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class ConfigProducer_ProducerMethod_getIntegerValue_a0ba5104b15a40c40426fad85f1e1655fc3ae052_Bean implements InjectableBean, Supplier {

    private final Supplier declaringProviderSupplier;
    private final Supplier injectionPointProviderSupplier;
    private final Set types;
    private final Set qualifiers;

    public ConfigProducer_ProducerMethod_getIntegerValue_a0ba5104b15a40c40426fad85f1e1655fc3ae052_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        // One InjectionPointProvider is created per bean and wrapped so every create reuses it.
        this.injectionPointProviderSupplier = new FixedValueSupplier(new InjectionPointProvider());
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            HashSet beanTypes = new HashSet();
            Class integerClass = Class.forName("java.lang.Integer", true, classLoader);
            beanTypes.add(integerClass);
            beanTypes.add(Class.forName("java.lang.Object", true, classLoader));
            beanTypes.add(Class.forName("java.io.Serializable", true, classLoader));
            beanTypes.add(Class.forName("java.lang.Number", true, classLoader));
            // Integer is also offered as Number, Serializable and Comparable<Integer>, the last
            // built as a ParameterizedTypeImpl so generic injection points match.
            beanTypes.add(new ParameterizedTypeImpl(Class.forName("java.lang.Comparable", true, classLoader), new Type[] { integerClass }));
            this.types = Collections.unmodifiableSet(beanTypes);
            HashSet beanQualifiers = new HashSet();
            // The config-property literal is the qualifier that makes this bean match; Any is
            // added alongside it.
            beanQualifiers.add(new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", ""));
            beanQualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(beanQualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "7614d554465a42123af466f0ff9687b05f2d2ff7";
    }

    public Object get() {
        return this;
    }

    public Integer create(CreationalContext context) {
        // The declaring ConfigProducer is obtained through a CreationalContextImpl with no owning
        // bean rather than through the caller's context.
        Object declaringInstance = ((InjectableReferenceProvider) this.declaringProviderSupplier.get()).get(new CreationalContextImpl(null));
        Object provider = this.injectionPointProviderSupplier.get();
        // A child context ties whatever the provider creates to the caller's context, and the
        // provider then returns the injection point being served.
        CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider) provider, context);
        InjectionPoint injectionPoint = (InjectionPoint) ((InjectableReferenceProvider) provider).get(childContext);
        // The produced value depends entirely on the injection point, so two points with different
        // qualifier values can receive different Integers from the same bean.
        return ((ConfigProducer) declaringInstance).getIntegerValue(injectionPoint);
    }

    public Integer get(CreationalContext context) {
        Integer value = this.create(context);
        // Registering the value with the parent context makes it part of whatever the caller's
        // context destroys later; without it the value would not be tracked there.
        CreationalContextImpl.addDependencyToParent(this, value, context);
        return value;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        // Returned as built in the constructor: the config-property literal plus Any.
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public InjectableBean getDeclaringBean() {
        // Looked up through the supplier on each call instead of being cached.
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean && "7614d554465a42123af466f0ff9687b05f2d2ff7".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 738792439;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
