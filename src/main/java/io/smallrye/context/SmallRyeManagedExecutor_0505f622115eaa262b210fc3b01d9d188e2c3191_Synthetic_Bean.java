/*
 * Declares an application-scoped bean that serves one SmallRyeManagedExecutor under both the
 * ManagedExecutor and SmallRyeManagedExecutor types. Its instance comes from a supplier recorded
 * in ArcRecorder.supplierMap. The constructor resolves both types through the thread context class
 * loader. get(CreationalContext) defers to the active ApplicationScoped context, which calls
 * create when it holds no instance. The bean is marked as a default bean and overrides no
 * qualifiers.
 */
package io.smallrye.context;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class SmallRyeManagedExecutor_0505f622115eaa262b210fc3b01d9d188e2c3191_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;

    public SmallRyeManagedExecutor_0505f622115eaa262b210fc3b01d9d188e2c3191_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            set.add(Class.forName("org.eclipse.microprofile.context.ManagedExecutor", true, cl));
            set.add(Class.forName("io.smallrye.context.SmallRyeManagedExecutor", true, cl));
            this.types = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            // The throw keyword lets the compiler see the branch end so the final types field is
            // assigned; checked exceptions from Class.forName pass on unwrapped.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "0505f622115eaa262b210fc3b01d9d188e2c3191";
    }

    public Object get() {
        return this;
    }

    public SmallRyeManagedExecutor create(CreationalContext context) {
        // The context argument is unused; a key missing from the map leaves supplier null and the
        // next call throws NullPointerException.
        Supplier supplier = ArcRecorder.supplierMap.get("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c");
        return (SmallRyeManagedExecutor) supplier.get();
    }

    public SmallRyeManagedExecutor get(CreationalContext context) {
        // A new context owned by this bean replaces the passed one; the scope context reuses its
        // stored instance when it has one.
        return (SmallRyeManagedExecutor) Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return SmallRyeManagedExecutor.class;
    }

    /**
     * The container sets a default bean aside whenever another bean matches the same injection
     * point, so an application's own executor bean of these types takes precedence.
     */
    public boolean isDefaultBean() {
        return true;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean
                && "0505f622115eaa262b210fc3b01d9d188e2c3191".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -443402390;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
