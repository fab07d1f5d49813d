/*
 * Describes the default singleton bean of type SmallRyeThreadContext, also matched as
 * ThreadContext, produced by SmallRyeContextPropagationProvider.getAllThreadContext. create gets
 * the declaring bean and asks it for an instance; because that bean keeps no shared instance, a
 * new provider is built each time create runs. References go through the Singleton context.
 * isDefaultBean marks this bean as one the container may set aside for another bean of these
 * types.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.smallrye.context.SmallRyeThreadContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean implements InjectableBean, Supplier {

    /**
     * Supplies the declaring bean, used both by create and getDeclaringBean.
     */
    private final Supplier declaringProviderSupplier;
    private final Set types;

    public SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean(Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("io.smallrye.context.SmallRyeThreadContext", true, cl));
            // Adding ThreadContext lets injection points of that interface type resolve to this
            // bean.
            set.add(Class.forName("org.eclipse.microprofile.context.ThreadContext", true, cl));
            set.add(Class.forName("java.lang.Object", true, cl));
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "aae49735de9751589ef161fe3527821f203be213";
    }

    public Object get() {
        return this;
    }

    public SmallRyeThreadContext create(CreationalContext context) {
        InjectableBean declaringBean = (InjectableBean) this.declaringProviderSupplier.get();
        // The provider is fetched under a context tied to this bean, so it is recorded as a
        // dependency of this producer's creation rather than the caller's.
        return ((SmallRyeContextPropagationProvider) declaringBean.get(new CreationalContextImpl(this))).getAllThreadContext();
    }

    public SmallRyeThreadContext get(CreationalContext context) {
        // Uses a new context tied to this bean, not the caller's, so the single thread context is
        // not owned by the first requester.
        return (SmallRyeThreadContext) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return SmallRyeContextPropagationProvider.class;
    }

    public boolean isDefaultBean() {
        return true;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean
                && "aae49735de9751589ef161fe3527821f203be213".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return 848977616;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the caught throwable unchanged without declaring it.
        throw (T) thrown;
    }
}
