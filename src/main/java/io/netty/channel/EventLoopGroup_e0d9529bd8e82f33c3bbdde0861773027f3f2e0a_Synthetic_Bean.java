/*
 * Defines a singleton EventLoopGroup bean with the MainEventLoopGroup qualifier, which is what
 * separates it from other EventLoopGroup beans with the same type set. Its instance comes from a
 * supplier recorded in ArcRecorder.supplierMap. The constructor loads the type through the thread
 * context class loader and fixes the type and qualifier sets. get(CreationalContext) defers to the
 * active Singleton context, which calls create when it holds no instance. Equality depends only on
 * the identifier string.
 */
package io.netty.channel;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.MainEventLoopGroup;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;

public class EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;

    public EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet set = new HashSet();
            // Loading with initialize set to true runs the class's static setup; a load failure is
            // raised unwrapped through rethrow.
            set.add(Class.forName("io.netty.channel.EventLoopGroup", true, cl));
            this.types = Collections.unmodifiableSet(set);
            set = new HashSet();
            set.add(MainEventLoopGroup.Literal.INSTANCE);
            set.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(set);
        } catch (Throwable e) {
            // Writing throw here ends the branch for the compiler, so the final fields stay
            // definitely assigned even though rethrow itself never returns.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "e0d9529bd8e82f33c3bbdde0861773027f3f2e0a";
    }

    public Object get() {
        return this;
    }

    /**
     * The context argument is ignored; an unknown key leaves supplier null, and the call on it
     * throws NullPointerException.
     */
    public EventLoopGroup create(CreationalContext context) {
        Supplier supplier = ArcRecorder.supplierMap.get("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0");
        return (EventLoopGroup) supplier.get();
    }

    public EventLoopGroup get(CreationalContext context) {
        // The passed context is not used; the scope context gets a fresh one owned by this bean
        // and calls create only when it has no instance.
        return (EventLoopGroup) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return EventLoopGroup.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof InjectableBean
                && "e0d9529bd8e82f33c3bbdde0861773027f3f2e0a".equals(((InjectableBean) other).getIdentifier());
    }

    public int hashCode() {
        return -1291201692;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
