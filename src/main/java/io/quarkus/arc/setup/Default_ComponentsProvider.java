/*
 * Assembles the container's components in one pass: getComponents fills a bean map keyed by opaque
 * string ids in two stages, builds observers from beans already in that map, and collects
 * removed-bean descriptors whose types are loaded by reflection through the current thread's
 * context class loader. A bean that depends on other beans receives those earlier map entries,
 * cast to Supplier, as constructor arguments, so each dependency must be put before any get that
 * reads it. Context registrars, reflection registrations and interceptor bindings are passed on as
 * empty collections. Any throwable raised while building the removed-bean descriptors propagates
 * out of getComponents unchanged.
 */
package io.quarkus.arc.setup;

import io.debezium.server.ConnectorLifecycle_Bean;
import io.debezium.server.DebeziumServer_Bean;
import io.debezium.server.DebeziumServer_Observer_Synthetic_d70cd75bf32ab6598217b9a64a8473d65e248c05;
import io.debezium.server.DebeziumServer_Observer_stop_70c3cac317e3775f3bcc143271f097214fd621b6;
import io.debezium.server.Main_Bean;
import io.debezium.server.eventhubs.EventHubsChangeConsumer_Bean;
import io.debezium.server.kafka.KafkaChangeConsumer_Bean;
import io.debezium.server.kinesis.KinesisChangeConsumer_Bean;
import io.debezium.server.nats.streaming.NatsStreamingChangeConsumer_Bean;
import io.debezium.server.pravega.PravegaChangeConsumer_Bean;
import io.debezium.server.pubsub.PubSubChangeConsumer_Bean;
import io.debezium.server.pulsar.PulsarChangeConsumer_Bean;
import io.debezium.server.redis.RedisStreamChangeConsumer_Bean;
import io.netty.channel.EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean;
import io.netty.channel.EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.generator.Object_1db071b8dcb8b723de56cb86df6920a2d21e0e9c_Synthetic_Bean;
import io.quarkus.arc.generator.URI_553172c7bac6e0e1302cb6cc9b7b86db413e0e64_Synthetic_Bean;
import io.quarkus.arc.impl.ActivateRequestContextInterceptor_Bean;
import io.quarkus.arc.impl.LockInterceptor_Bean;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.RemovedBeanImpl;
import io.quarkus.arc.impl.TypeVariableImpl;
import io.quarkus.arc.log.LoggerName_Shared_AnnotationLiteral;
import io.quarkus.jackson.customizer.RegisterSerializersAndDeserializersCustomizer_Bean;
import io.quarkus.jackson.runtime.JacksonConfigSupport_2f081b3bc62b448881ad566ec539714deb03ce0d_Synthetic_Bean;
import io.quarkus.jackson.runtime.ObjectMapperProducer_Bean;
import io.quarkus.jackson.runtime.ObjectMapperProducer_ProducerMethod_objectMapper_3c023e4005a59b460781d8420fdb85a0dcb5c42c_Bean;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean;
import io.quarkus.vertx.http.runtime.CurrentRequestProducer_Bean;
import io.quarkus.vertx.http.runtime.CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean;
import io.smallrye.config.inject.ConfigProducer_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_getIntegerValue_a0ba5104b15a40c40426fad85f1e1655fc3ae052_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceBooleanConfigProperty_4052c0cbfaba0eb3bbfc4a1d91d5a3d235c1dbf5_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean;
import io.smallrye.context.SmallRyeManagedExecutor_0505f622115eaa262b210fc3b01d9d188e2c3191_Synthetic_Bean;
import io.smallrye.context.impl.cdi.SmallRyeCurrentThreadContextInterceptor_Bean;
import io.smallrye.health.AsyncHealthCheckFactory_Bean;
import io.smallrye.health.SmallRyeHealthReporter_Bean;
import io.smallrye.health.registry.LivenessHealthRegistry_Bean;
import io.smallrye.health.registry.ReadinessHealthRegistry_Bean;
import io.smallrye.health.registry.StartupHealthRegistry_Bean;
import io.smallrye.health.registry.WellnessHealthRegistry_Bean;
import io.vertx.core.Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

/**
 * Registers the application's beans, observers and removed beans with the container.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Builds every part of the result from scratch on each call and keeps no state in fields, so
     * repeated calls return independent Components objects with freshly constructed bean and
     * observer instances.
     */
    @Override
    public Components getComponents() {
        // Keys are the opaque ids that later gets use to find dependencies, and the map is shared
        // by the bean, bean2 and observer steps below. A HashMap does not keep insertion order, so
        // the order of beans in the final collection is not the order of the put calls.
        Map<String, Object> beans = new HashMap<>();
        // addBeans2 reads ids put by addBeans1, such as the string-config, boolean-config, request
        // and router entries, so this call must come first.
        addBeans1(beans);
        addBeans2(beans);
        List observers = new ArrayList<>();
        // Must run after both bean stages, because the stop observer is built around the bean
        // stored under the DebeziumServer_Bean id, which a get on a missing key would return as
        // null.
        addObservers1(beans, observers);
        // Left empty and handed to Components as is, together with the reflection map and the
        // interceptor-binding map below.
        Collection contextRegistrars = new ArrayList<>();
        Map reflectionRegistrations = new HashMap<>();
        // HashMap.values() is a live view rather than a copy. It is safe to pass here only because
        // nothing puts into the map after this point.
        Collection beanCollection = beans.values();
        List removedBeans = new ArrayList<>();
        // Both removed-bean stages add to the same ArrayList, so its order is the order of the add
        // calls, first stage first. Either stage can throw out of this method if a class it names
        // cannot be loaded.
        addRemovedBeans1(removedBeans);
        addRemovedBeans2(removedBeans);
        Map interceptorBindings = new HashMap<>();
        return new Components(beanCollection, observers, contextRegistrars, reflectionRegistrations, removedBeans,
                interceptorBindings);
    }

    /**
     * Registers most beans, dependencies first. Each get-then-put pair wires one bean to another:
     * the get returns the earlier bean object and the cast makes it a constructor argument. If a
     * key has not been put yet, HashMap.get returns null and casting null to Supplier succeeds, so
     * a reordered pair would pass null to the constructor instead of failing here.
     */
    private void addBeans1(Map<String, Object> map){
        map.put("caf3f172e85075fd3a1f1cb884d3dc311da0636f", new ObjectMapperProducer_Bean());
        
        // This ConfigProducer_Bean entry is read back three times below, to build the string,
        // boolean and integer producer-method beans, and must be put before any of them.
        map.put("6e980d12296da10b0091be87bd6d39b111ac5923", new ConfigProducer_Bean());
        
        map.put("2f081b3bc62b448881ad566ec539714deb03ce0d", new JacksonConfigSupport_2f081b3bc62b448881ad566ec539714deb03ce0d_Synthetic_Bean());
        
        // The producer-method bean is given the bean object that declares it. The same pattern, a
        // declaring bean read back and passed to its producer-method bean, repeats for the
        // request, object-mapper, router and context-propagation entries.
        Object configProducer = map.get("6e980d12296da10b0091be87bd6d39b111ac5923");
        // This string-config entry is the most shared dependency in the document. It is read back
        // seven times: for the health-check factory, the Redis, Kinesis (twice), Pulsar and PubSub
        // consumers, and the health reporter.
        map.put("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89", new ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean((Supplier) configProducer));
        
        map.put("9260aa608251c44230eeb9b234f605844a7622bf", new CurrentVertxRequest_Bean());
        
        map.put("ebd8d2e234fe30ef91ad56fbe22532708a21ec71", new SmallRyeContextPropagationProvider_Bean());
        
        Object currentVertxRequest = map.get("9260aa608251c44230eeb9b234f605844a7622bf");
        // Depends on the CurrentVertxRequest_Bean put two steps earlier. addBeans2 later reads
        // this entry again to build the current-request producer-method bean.
        map.put("829d4c411ba464dc4404d780931853771c3a2740", new CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean((Supplier) currentVertxRequest));
        
        Object configProducer2 = map.get("6e980d12296da10b0091be87bd6d39b111ac5923");
        map.put("fbe1e520aaf8b76bc731fd91d5a8ec1122f535f2", new ConfigProducer_ProducerMethod_produceBooleanConfigProperty_4052c0cbfaba0eb3bbfc4a1d91d5a3d235c1dbf5_Bean((Supplier) configProducer2));
        
        // A synthetic bean with no constructor arguments. It is read back only for the Pravega
        // consumer below.
        map.put("553172c7bac6e0e1302cb6cc9b7b86db413e0e64", new URI_553172c7bac6e0e1302cb6cc9b7b86db413e0e64_Synthetic_Bean());
        
        map.put("644cfbcdf9c6f343806516ad6195202eaf01fa5a", new CurrentRequestProducer_Bean());
        
        // The DebeziumServer_Bean further down receives this entry, so the two puts must keep this
        // order.
        map.put("5c405a9d4809fef3bda50576fddb7abc41696672", new ConnectorLifecycle_Bean());
        
        map.put("9668042d4e9a29d5b4421f8667371f65e67c4c7a", new RouterProducer_Bean());
        
        // The ObjectMapper producer-method bean takes two suppliers: the ObjectMapperProducer_Bean
        // first and the Jackson config synthetic bean second. Both were put above, and the
        // constructor's raw parameters would accept them in either order, so the argument order
        // carries the wiring.
        Object objectMapperProducer = map.get("caf3f172e85075fd3a1f1cb884d3dc311da0636f");
        Object jacksonConfigSupport = map.get("2f081b3bc62b448881ad566ec539714deb03ce0d");
        map.put("12e59373f975c01d574f286979e4d078f2399bf8", new ObjectMapperProducer_ProducerMethod_objectMapper_3c023e4005a59b460781d8420fdb85a0dcb5c42c_Bean((Supplier) objectMapperProducer, (Supplier) jacksonConfigSupport));
        
        Object configProducer3 = map.get("6e980d12296da10b0091be87bd6d39b111ac5923");
        map.put("7614d554465a42123af466f0ff9687b05f2d2ff7", new ConfigProducer_ProducerMethod_getIntegerValue_a0ba5104b15a40c40426fad85f1e1655fc3ae052_Bean((Supplier) configProducer3));
        
        Object stringConfigSupplier = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        // The health-check factory depends only on the string-config producer-method bean. It is
        // then handed to all four registry beans and to the health reporter, five reads in total.
        map.put("a369207d86fcb9dd9049f7ac1b5b996bb7f9346c", new AsyncHealthCheckFactory_Bean((Supplier) stringConfigSupplier));
        
        Object asyncHealthCheckFactory = map.get("a369207d86fcb9dd9049f7ac1b5b996bb7f9346c");
        // Each of the four registry puts reads the same factory key again, so all four registries
        // share one factory object. Only the local names differ.
        map.put("31402479e5b1e2a03ee6e4db13c67666fbd7e11b", new StartupHealthRegistry_Bean((Supplier) asyncHealthCheckFactory));
        
        Object asyncHealthCheckFactory2 = map.get("a369207d86fcb9dd9049f7ac1b5b996bb7f9346c");
        map.put("fa5f80a4c03dc4eb87903e7fc6f919efad394997", new WellnessHealthRegistry_Bean((Supplier) asyncHealthCheckFactory2));
        
        Object asyncHealthCheckFactory3 = map.get("a369207d86fcb9dd9049f7ac1b5b996bb7f9346c");
        map.put("fe001ea39522cf1b4389c03c7793eaddff41b8e3", new LivenessHealthRegistry_Bean((Supplier) asyncHealthCheckFactory3));
        
        Object asyncHealthCheckFactory4 = map.get("a369207d86fcb9dd9049f7ac1b5b996bb7f9346c");
        map.put("12876ccbd77bc29bbf0f232613c8bb8ed37da02e", new ReadinessHealthRegistry_Bean((Supplier) asyncHealthCheckFactory4));
        
        map.put("331ace1650b05695447edf11067f07609e7fc7a0", new Main_Bean());
        
        // Pravega gets the URI synthetic bean and the boolean-config producer-method bean, in that
        // order.
        Object uriSupplier = map.get("553172c7bac6e0e1302cb6cc9b7b86db413e0e64");
        Object booleanConfigSupplier = map.get("fbe1e520aaf8b76bc731fd91d5a8ec1122f535f2");
        map.put("688038938d3c170616e204d0e58484f7b8106ca7", new PravegaChangeConsumer_Bean((Supplier) uriSupplier, (Supplier) booleanConfigSupplier));
        
        Object stringConfigSupplier2 = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        map.put("23e77758e4c2420223795205f87ed839c0c46b20", new RedisStreamChangeConsumer_Bean((Supplier) stringConfigSupplier2));
        
        Object connectorLifecycle = map.get("5c405a9d4809fef3bda50576fddb7abc41696672");
        // Reads the ConnectorLifecycle_Bean entry put earlier. addObservers1 later reads this
        // DebeziumServer_Bean entry back for the stop observer.
        map.put("ae5f57ec38f8c95d54ab94e252c8bb5b6f718be3", new DebeziumServer_Bean((Supplier) connectorLifecycle));
        
        // Both gets use the same key, so the Kinesis consumer receives the same string-config
        // supplier object as both of its arguments.
        Object stringConfigSupplier3 = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        Object stringConfigSupplier4 = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        map.put("a14c13d2a6aab5d10b0a4c1c638909151a5c4bb9", new KinesisChangeConsumer_Bean((Supplier) stringConfigSupplier3, (Supplier) stringConfigSupplier4));
        
        map.put("a7227ed43f7d58dd30d979d5c407ac849634725f", new EventHubsChangeConsumer_Bean());
        
        map.put("2a0116d1803dc7f47b0d3c4d99c83a5ff2f1c4bc", new NatsStreamingChangeConsumer_Bean());
        
        map.put("fa01c1511a5093e7091f7f1aaf486740f49a1ec2", new RegisterSerializersAndDeserializersCustomizer_Bean());
        
        // Gathers the eight dependencies of the health reporter, all put earlier in this method:
        // the factory, the boolean, string and integer config beans, and the four registries. The
        // constructor takes them by position as raw Suppliers, so swapping two arguments still
        // compiles but wires the wrong bean. The order to keep is factory, boolean, string,
        // liveness, readiness, startup, integer, wellness.
        Object asyncHealthCheckFactory5 = map.get("a369207d86fcb9dd9049f7ac1b5b996bb7f9346c");
        Object booleanConfigSupplier2 = map.get("fbe1e520aaf8b76bc731fd91d5a8ec1122f535f2");
        Object stringConfigSupplier5 = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        Object livenessHealthRegistry = map.get("fe001ea39522cf1b4389c03c7793eaddff41b8e3");
        Object readinessHealthRegistry = map.get("12876ccbd77bc29bbf0f232613c8bb8ed37da02e");
        Object startupHealthRegistry = map.get("31402479e5b1e2a03ee6e4db13c67666fbd7e11b");
        Object integerConfigSupplier = map.get("7614d554465a42123af466f0ff9687b05f2d2ff7");
        Object wellnessHealthRegistry = map.get("fa5f80a4c03dc4eb87903e7fc6f919efad394997");
        map.put("33f68fc5dcbad20b8b7391bf05d322785d0983fe", new SmallRyeHealthReporter_Bean((Supplier) asyncHealthCheckFactory5, (Supplier) booleanConfigSupplier2, (Supplier) stringConfigSupplier5, (Supplier) livenessHealthRegistry, (Supplier) readinessHealthRegistry, (Supplier) startupHealthRegistry, (Supplier) integerConfigSupplier, (Supplier) wellnessHealthRegistry));
        
        map.put("9eca5100a6342337f24768f2466d700a0a4d1de5", new KafkaChangeConsumer_Bean());
        
        // Reads the ObjectMapper producer-method bean from above, not the
        // ObjectMapperProducer_Bean, so the context resolver depends on the produced mapper.
        Object objectMapper = map.get("12e59373f975c01d574f286979e4d078f2399bf8");
        map.put("cbba353b3c7a0af2446e2b6ef595047923f869bd", new QuarkusObjectMapperContextResolver_Bean((Supplier) objectMapper));
    }

    /**
     * Second bean stage. Its first four puts depend on entries created by addBeans1, namely string
     * config, boolean config, the request producer, the current-request producer method, the
     * router producer and the context-propagation provider. Its remaining puts take no arguments,
     * and nothing in this document reads any entry this method adds.
     */
    private void addBeans2(Map<String, Object> map){
        Object stringConfigSupplier = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        map.put("62d23d2c54b4c58c9ca06f2e411f60b944447eac", new PulsarChangeConsumer_Bean((Supplier) stringConfigSupplier));
        
        Object stringConfigSupplier2 = map.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
        Object booleanConfigSupplier = map.get("fbe1e520aaf8b76bc731fd91d5a8ec1122f535f2");
        map.put("ca3cfaf71540544984719b4ee0ad4a9c32304436", new PubSubChangeConsumer_Bean((Supplier) stringConfigSupplier2, (Supplier) booleanConfigSupplier));
        
        // Combines two beans from the first stage: the CurrentRequestProducer_Bean and the
        // producer-method bean built from CurrentVertxRequest_Bean.
        Object requestProducer = map.get("644cfbcdf9c6f343806516ad6195202eaf01fa5a");
        Object currentRequest = map.get("829d4c411ba464dc4404d780931853771c3a2740");
        map.put("c786212c50efeac37ecc96f8570579f64be3bb5b", new CurrentRequestProducer_ProducerMethod_getCurrentRequest_05f950ea7ab91d121ba0bac525b89d62f3261b2d_Bean((Supplier) requestProducer, (Supplier) currentRequest));
        
        Object routerProducer = map.get("9668042d4e9a29d5b4421f8667371f65e67c4c7a");
        map.put("2f4cbcc73234827699a8552d22b09a89e86fc75b", new RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean((Supplier) routerProducer));
        
        Object contextPropagationProvider = map.get("ebd8d2e234fe30ef91ad56fbe22532708a21ec71");
        map.put("aae49735de9751589ef161fe3527821f203be213", new SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean((Supplier) contextPropagationProvider));
        
        // The five synthetic beans from here on take no constructor arguments, so their relative
        // order does not matter.
        map.put("1db071b8dcb8b723de56cb86df6920a2d21e0e9c", new Object_1db071b8dcb8b723de56cb86df6920a2d21e0e9c_Synthetic_Bean());
        
        map.put("7c31d5064e6d5db248fafa10f188ca6323f3f983", new Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean());
        
        map.put("0505f622115eaa262b210fc3b01d9d188e2c3191", new SmallRyeManagedExecutor_0505f622115eaa262b210fc3b01d9d188e2c3191_Synthetic_Bean());
        
        map.put("6ef9dd9271a740aaa271e8a1efa2231088d015f4", new EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean());
        
        map.put("e0d9529bd8e82f33c3bbdde0861773027f3f2e0a", new EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean());
        
        // The three interceptor beans go into the same map, so they reach the Components bean
        // collection alongside ordinary beans, while the interceptor-binding map stays empty.
        map.put("265f70500b5c319107189b4d187fe5f30f2cb0f4", new LockInterceptor_Bean());
        
        map.put("dbf1993ec212e2fe67e79bbe5aaa6fa38a029def", new ActivateRequestContextInterceptor_Bean());

        map.put("867583f5d9cd0caa502cc14d54a418974863a0e3", new SmallRyeCurrentThreadContextInterceptor_Bean());
    }

    /**
     * Builds two observers. The ArrayList keeps them in add order: the stop observer, wired to the
     * DebeziumServer_Bean entry, then a synthetic observer with no dependencies.
     */
    private void addObservers1(Map<String, Object> map, List list){
        Object debeziumServer = map.get("ae5f57ec38f8c95d54ab94e252c8bb5b6f718be3");
        list.add(new DebeziumServer_Observer_stop_70c3cac317e3775f3bcc143271f097214fd621b6((Supplier) debeziumServer));
        
        list.add(new DebeziumServer_Observer_Synthetic_d70cd75bf32ab6598217b9a64a8473d65e248c05());
    }

    /**
     * Appends removed-bean descriptors. Each descriptor holds a kind, a producer-method
     * description string or null, a set of bean types, and a qualifier set or null. Types are
     * loaded with Class.forName through the context class loader. Generic types are built with
     * ParameterizedTypeImpl and TypeVariableImpl, and class objects and shared literals are reused
     * across entries through locals.
     */
    private void addRemovedBeans1(Collection<RemovedBeanImpl> list){
        try {
            // Read once and used for every Class.forName call in this method. If it returns null,
            // Class.forName falls back to the bootstrap loader, which cannot see application
            // classes, so the first such lookup would throw.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            
            Set<Type> types27 = new HashSet<>();
            // The true argument runs the class's static initializer on load. A missing class
            // throws ClassNotFoundException, and a failing initializer throws
            // ExceptionInInitializerError; the catch at the end handles both.
            Class type71 = Class.forName("io.quarkus.runtime.shutdown.ShutdownConfig", true, classLoader);
            types27.add(type71);
            InjectableBean.Kind kind56 = InjectableBean.Kind.SYNTHETIC;
            // Synthetic entries carry only their type set. The description and qualifiers are
            // null, not empty sets.
            list.add(new RemovedBeanImpl(kind56, null, types27, null));
            
            Set<Type> types28 = new HashSet<>();
            Class type72 = Class.forName("java.io.Serializable", true, classLoader);
            types28.add(type72);
            // Builds Comparable<Character> as a ParameterizedTypeImpl with the raw Comparable
            // class and a one-element argument array. Later entries reuse type74, the raw
            // Comparable class, with other arguments.
            Type[] typeArguments142 = new Type[1];
            Class type73 = Class.forName("java.lang.Character", true, classLoader);
            typeArguments142[0] = type73;
            Class type74 = Class.forName("java.lang.Comparable", true, classLoader);
            ParameterizedType type75 = new ParameterizedTypeImpl(type74, typeArguments142);
            types28.add(type75);
            // type76 is the same Character class object as type73, so this entry's set ends up
            // with three types: Serializable, Comparable<Character> and Character.
            Class type76 = type73;
            types28.add(type76);
            Set<Annotation> qualifiers28 = new HashSet<>();
            // Created once and added to the qualifier set of every config producer-method entry in
            // this method. All those sets hold the same literal instance.
            ConfigProperty_Shared_AnnotationLiteral literal49 = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "");
            qualifiers28.add(literal49);
            InjectableBean.Kind kind57 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind57,"io.smallrye.config.inject.ConfigProducer#produceCharacterConfigProperty()",types28,  qualifiers28));
            
            Set<Type> types29 = new HashSet<>();
            Class type77 = Class.forName("org.eclipse.microprofile.config.ConfigValue", true, classLoader);
            types29.add(type77);
            Class type78 = Class.forName("io.smallrye.config.ConfigValue", true, classLoader);
            types29.add(type78);
            Set<Annotation> qualifiers29 = new HashSet<>();
            qualifiers29.add(literal49);
            InjectableBean.Kind kind58 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind58,"io.smallrye.config.inject.ConfigProducer#produceConfigValue()",types29,  qualifiers29));
            
            Set<Type> types30 = new HashSet<>();
            Class type79 = Class.forName("io.quarkus.runtime.CommandLineRuntimeConfig", true, classLoader);
            types30.add(type79);
            InjectableBean.Kind kind59 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind59, null, types30, null));
            
            Set<Type> types31 = new HashSet<>();
            Class type80 = Class.forName("io.quarkus.runtime.ThreadPoolConfig", true, classLoader);
            types31.add(type80);
            InjectableBean.Kind kind60 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind60, null, types31, null));
            
            Set<Type> types32 = new HashSet<>();
            Class type81 = Class.forName("java.util.OptionalInt", true, classLoader);
            types32.add(type81);
            Set<Annotation> qualifiers34 = new HashSet<>();
            qualifiers34.add(literal49);
            InjectableBean.Kind kind61 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind61,"io.smallrye.config.inject.ConfigProducer#produceOptionalIntConfigProperty()",types32,  qualifiers34));
            
            Set<Type> types33 = new HashSet<>();
            Class type82 = Class.forName("io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig", true, classLoader);
            types33.add(type82);
            InjectableBean.Kind kind62 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind62, null, types33, null));
            
            Set<Type> types34 = new HashSet<>();
            Class type83 = Class.forName("java.util.OptionalDouble", true, classLoader);
            types34.add(type83);
            Set<Annotation> qualifiers33 = new HashSet<>();
            qualifiers33.add(literal49);
            InjectableBean.Kind kind63 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind63,"io.smallrye.config.inject.ConfigProducer#produceOptionalDoubleConfigProperty()",types34,  qualifiers33));
            
            Set<Type> types35 = new HashSet<>();
            // Number and Serializable (type72) are reused by the Double, Float, Long, Byte and
            // Short entries below. Each of these entries lists the wrapper class, Number,
            // Serializable and Comparable of that wrapper.
            Class type84 = Class.forName("java.lang.Number", true, classLoader);
            types35.add(type84);
            types35.add(type72);
            Class type85 = Class.forName("java.lang.Double", true, classLoader);
            types35.add(type85);
            Type[] typeArguments143 = new Type[1];
            typeArguments143[0] = type85;
            ParameterizedType type86 = new ParameterizedTypeImpl(type74, typeArguments143);
            types35.add(type86);
            Set<Annotation> qualifiers35 = new HashSet<>();
            qualifiers35.add(literal49);
            InjectableBean.Kind kind64 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind64,"io.smallrye.config.inject.ConfigProducer#produceDoubleConfigProperty()",types35,  qualifiers35));
            
            Set<Type> types36 = new HashSet<>();
            types36.add(type84);
            types36.add(type72);
            Type[] typeArguments144 = new Type[1];
            Class type87 = Class.forName("java.lang.Float", true, classLoader);
            typeArguments144[0] = type87;
            ParameterizedType type88 = new ParameterizedTypeImpl(type74, typeArguments144);
            types36.add(type88);
            types36.add(type87);
            Set<Annotation> qualifiers36 = new HashSet<>();
            qualifiers36.add(literal49);
            InjectableBean.Kind kind65 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind65,"io.smallrye.config.inject.ConfigProducer#produceFloatConfigProperty()",types36,  qualifiers36));
            
            Set<Type> types37 = new HashSet<>();
            types37.add(type84);
            types37.add(type72);
            Type[] typeArguments145 = new Type[1];
            Class type89 = Class.forName("java.lang.Long", true, classLoader);
            typeArguments145[0] = type89;
            ParameterizedType type90 = new ParameterizedTypeImpl(type74, typeArguments145);
            types37.add(type90);
            types37.add(type89);
            Set<Annotation> qualifiers37 = new HashSet<>();
            qualifiers37.add(literal49);
            InjectableBean.Kind kind66 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind66,"io.smallrye.config.inject.ConfigProducer#getLongValue()",types37,  qualifiers37));
            
            Set<Type> types38 = new HashSet<>();
            types38.add(type72);
            Class type91 = Class.forName("org.eclipse.microprofile.config.Config", true, classLoader);
            types38.add(type91);
            Class type92 = Class.forName("io.smallrye.config.SmallRyeConfig", true, classLoader);
            types38.add(type92);
            InjectableBean.Kind kind67 = InjectableBean.Kind.PRODUCER_METHOD;
            // The getConfig entry has types but passes null for qualifiers, unlike the other
            // ConfigProducer entries in this method.
            list.add(new RemovedBeanImpl(kind67,"io.smallrye.config.inject.ConfigProducer#getConfig()",types38,  null));
            
            Set<Type> types39 = new HashSet<>();
            Type[] typeArguments146 = new Type[1];
            Class type93 = Class.forName("java.lang.Byte", true, classLoader);
            typeArguments146[0] = type93;
            ParameterizedType type94 = new ParameterizedTypeImpl(type74, typeArguments146);
            types39.add(type94);
            types39.add(type84);
            types39.add(type72);
            types39.add(type93);
            Set<Annotation> qualifiers39 = new HashSet<>();
            qualifiers39.add(literal49);
            InjectableBean.Kind kind68 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind68,"io.smallrye.config.inject.ConfigProducer#produceByteConfigProperty()",types39,  qualifiers39));
            
            Set<Type> types40 = new HashSet<>();
            types40.add(type84);
            types40.add(type72);
            Class type95 = Class.forName("java.lang.Short", true, classLoader);
            types40.add(type95);
            Type[] typeArguments147 = new Type[1];
            typeArguments147[0] = type95;
            ParameterizedType type96 = new ParameterizedTypeImpl(type74, typeArguments147);
            types40.add(type96);
            Set<Annotation> qualifiers40 = new HashSet<>();
            qualifiers40.add(literal49);
            InjectableBean.Kind kind69 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind69,"io.smallrye.config.inject.ConfigProducer#produceShortConfigProperty()",types40,  qualifiers40));
            
            Set<Type> types41 = new HashSet<>();
            Class type97 = Class.forName("io.quarkus.runtime.BannerRuntimeConfig", true, classLoader);
            types41.add(type97);
            InjectableBean.Kind kind70 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind70, null, types41, null));
            
            Set<Type> types42 = new HashSet<>();
            Class type98 = Class.forName("io.quarkus.runtime.TopLevelRootConfig", true, classLoader);
            types42.add(type98);
            InjectableBean.Kind kind71 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind71, null, types42, null));
            
            Set<Type> types43 = new HashSet<>();
            Class type99 = Class.forName("io.quarkus.runtime.console.ConsoleRuntimeConfig", true, classLoader);
            types43.add(type99);
            InjectableBean.Kind kind72 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind72, null, types43, null));
            
            Set<Type> types44 = new HashSet<>();
            Class type100 = Class.forName("io.quarkus.runtime.configuration.ConfigurationRuntimeConfig", true, classLoader);
            types44.add(type100);
            InjectableBean.Kind kind73 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind73, null, types44, null));
            
            Set<Type> types45 = new HashSet<>();
            Class type101 = Class.forName("io.quarkus.arc.runtime.LaunchModeProducer", true, classLoader);
            types45.add(type101);
            // Passes null for the kind as well as for the description and qualifiers; the other
            // entry of this form in this method does the same.
            list.add(new RemovedBeanImpl(null, null, types45, null));
            
            Set<Type> types46 = new HashSet<>();
            Class type102 = Class.forName("java.util.OptionalLong", true, classLoader);
            types46.add(type102);
            Set<Annotation> qualifiers46 = new HashSet<>();
            qualifiers46.add(literal49);
            InjectableBean.Kind kind74 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind74,"io.smallrye.config.inject.ConfigProducer#produceOptionalLongConfigProperty()",types46,  qualifiers46));
            
            Set<Type> types47 = new HashSet<>();
            Class type103 = Class.forName("io.quarkus.runtime.logging.LogBuildTimeConfig", true, classLoader);
            types47.add(type103);
            InjectableBean.Kind kind75 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind75, null, types47, null));
            
            Set<Type> types48 = new HashSet<>();
            Class type104 = Class.forName("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig", true, classLoader);
            types48.add(type104);
            InjectableBean.Kind kind76 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind76, null, types48, null));
            
            // Builds a type variable T bounded by Object and shares that one instance as the
            // argument of Iterable<T>, Collection<T> and Set<T>. The List entry below reuses the
            // Iterable and Collection parameterized types directly.
            Set<Type> types49 = new HashSet<>();
            Type[] typeArguments153 = new Type[1];
            Type[] typeArguments154 = new Type[1];
            Class type105 = Class.forName("java.lang.Object", true, classLoader);
            typeArguments154[0] = type105;
            TypeVariableImpl typeVariable11 = new TypeVariableImpl("T", typeArguments154);
            typeArguments153[0] = typeVariable11;
            Class type106 = Class.forName("java.lang.Iterable", true, classLoader);
            ParameterizedType type107 = new ParameterizedTypeImpl(type106, typeArguments153);
            types49.add(type107);
            Type[] typeArguments155 = new Type[1];
            typeArguments155[0] = typeVariable11;
            Class type108 = Class.forName("java.util.Collection", true, classLoader);
            ParameterizedType type109 = new ParameterizedTypeImpl(type108, typeArguments155);
            types49.add(type109);
            Type[] typeArguments156 = new Type[1];
            typeArguments156[0] = typeVariable11;
            Class type110 = Class.forName("java.util.Set", true, classLoader);
            ParameterizedType type111 = new ParameterizedTypeImpl(type110, typeArguments156);
            types49.add(type111);
            Set<Annotation> qualifiers47 = new HashSet<>();
            qualifiers47.add(literal49);
            InjectableBean.Kind kind77 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind77,"io.smallrye.config.inject.ConfigProducer#producesSetConfigProperty()",types49,  qualifiers47));
            
            Set<Type> types50 = new HashSet<>();
            Class type112 = Class.forName("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism", true, classLoader);
            types50.add(type112);
            Class type113 = Class.forName("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism", true, classLoader);
            types50.add(type113);
            InjectableBean.Kind kind78 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind78, null, types50, null));
            
            Set<Type> types51 = new HashSet<>();
            Class type114 = Class.forName("io.quarkus.resteasy.runtime.JaxRsSecurityConfig", true, classLoader);
            types51.add(type114);
            InjectableBean.Kind kind79 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind79, null, types51, null));
            
            // Reuses type107 and type109 from the set entry, so the list entry's types are
            // Iterable<T>, Collection<T> and List<T>, all over the same T.
            Set<Type> types52 = new HashSet<>();
            types52.add(type107);
            types52.add(type109);
            Type[] typeArguments158 = new Type[1];
            typeArguments158[0] = typeVariable11;
            Class type115 = Class.forName("java.util.List", true, classLoader);
            ParameterizedType type116 = new ParameterizedTypeImpl(type115, typeArguments158);
            types52.add(type116);
            Set<Annotation> qualifiers45 = new HashSet<>();
            qualifiers45.add(literal49);
            InjectableBean.Kind kind80 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind80,"io.smallrye.config.inject.ConfigProducer#producesListConfigProperty()",types52,  qualifiers45));
            
            Set<Type> types53 = new HashSet<>();
            Class type117 = Class.forName("io.quarkus.runtime.TlsConfig", true, classLoader);
            types53.add(type117);
            InjectableBean.Kind kind81 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind81, null, types53, null));
            
            Set<Type> types54 = new HashSet<>();
            Class type118 = Class.forName("io.quarkus.vertx.http.runtime.HttpConfiguration", true, classLoader);
            types54.add(type118);
            InjectableBean.Kind kind82 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind82, null, types54, null));
            
            Set<Type> types55 = new HashSet<>();
            Class type119 = Class.forName("io.quarkus.runtime.logging.LogConfig", true, classLoader);
            types55.add(type119);
            InjectableBean.Kind kind83 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind83, null, types55, null));
            
            Set<Type> types56 = new HashSet<>();
            Class type120 = Class.forName("io.quarkus.runtime.LocalesBuildTimeConfig", true, classLoader);
            types56.add(type120);
            InjectableBean.Kind kind84 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind84, null, types56, null));
        } catch (Throwable e) {
                throw rethrow(e);
        }
    }

    /**
     * Second removed-bean stage with the same structure. Its locals are separate from the first
     * stage's, so Serializable, Object and Comparable are loaded again, and a new ConfigProperty
     * literal is built with the same arguments as before.
     */
    private void addRemovedBeans2(Collection<RemovedBeanImpl> list){
        try { 
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            
            Set<Type> types57 = new HashSet<>();
            Class type121 = Class.forName("io.quarkus.logging.json.runtime.JsonConfig", true, classLoader);
            types57.add(type121);
            InjectableBean.Kind kind85 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind85, null, types57, null));
            
            Set<Type> types58 = new HashSet<>();
            Class type122 = Class.forName("io.quarkus.arc.runtime.LoggerProducer", true, classLoader);
            types58.add(type122);
            list.add(new RemovedBeanImpl(null, null, types58, null));
            
            Set<Type> types59 = new HashSet<>();
            Class type123 = Class.forName("io.quarkus.runtime.LiveReloadConfig", true, classLoader);
            types59.add(type123);
            InjectableBean.Kind kind86 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind86, null, types59, null));
            
            Set<Type> types60 = new HashSet<>();
            Type[] typeArguments161 = new Type[1];
            Type[] typeArguments162 = new Type[1];
            Class type124 = Class.forName("java.lang.Object", true, classLoader);
            typeArguments162[0] = type124;
            TypeVariableImpl typeVariable12 = new TypeVariableImpl("T", typeArguments162);
            typeArguments161[0] = typeVariable12;
            Class type125 = Class.forName("java.util.function.Supplier", true, classLoader);
            ParameterizedType type126 = new ParameterizedTypeImpl(type125, typeArguments161);
            types60.add(type126);
            Set<Annotation> qualifiers48 = new HashSet<>();
            // Shared by the Supplier, Optional and Map config entries in this method, in the same
            // way literal49 is shared in the first stage.
            ConfigProperty_Shared_AnnotationLiteral literal50 = new ConfigProperty_Shared_AnnotationLiteral("org.eclipse.microprofile.config.configproperty.unconfigureddvalue", "");
            qualifiers48.add(literal50);
            InjectableBean.Kind kind87 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind87,"io.smallrye.config.inject.ConfigProducer#produceSupplierConfigValue()",types60,  qualifiers48));
            
            Set<Type> types61 = new HashSet<>();
            Class type127 = Class.forName("io.quarkus.runtime.ApplicationConfig", true, classLoader);
            types61.add(type127);
            InjectableBean.Kind kind88 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind88, null, types61, null));
            
            Set<Type> types62 = new HashSet<>();
            Class type128 = Class.forName("java.io.Serializable", true, classLoader);
            types62.add(type128);
            Class type129 = Class.forName("org.jboss.logging.BasicLogger", true, classLoader);
            types62.add(type129);
            Class type130 = Class.forName("org.jboss.logging.Logger", true, classLoader);
            types62.add(type130);
            Set<Annotation> qualifiers49 = new HashSet<>();
            // The logger-name qualifier is attached only to the custom-name logger entry. The
            // simple-logger entry below has the same three types but null qualifiers.
            LoggerName_Shared_AnnotationLiteral literal51 = new LoggerName_Shared_AnnotationLiteral("");
            qualifiers49.add(literal51);
            InjectableBean.Kind kind89 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind89,"io.quarkus.arc.runtime.LoggerProducer#getLoggerWithCustomName()",types62,  qualifiers49));
            
            Set<Type> types63 = new HashSet<>();
            Class type131 = Class.forName("io.quarkus.runtime.ConfigConfig", true, classLoader);
            types63.add(type131);
            InjectableBean.Kind kind90 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind90, null, types63, null));
            
            Set<Type> types64 = new HashSet<>();
            // Optional<T> reuses typeVariable12, the T created for the Supplier entry above,
            // rather than building a new variable.
            Type[] typeArguments163 = new Type[1];
            typeArguments163[0] = typeVariable12;
            Class type132 = Class.forName("java.util.Optional", true, classLoader);
            ParameterizedType type133 = new ParameterizedTypeImpl(type132, typeArguments163);
            types64.add(type133);
            Set<Annotation> qualifiers51 = new HashSet<>();
            qualifiers51.add(literal50);
            InjectableBean.Kind kind91 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind91,"io.smallrye.config.inject.ConfigProducer#produceOptionalConfigValue()",types64,  qualifiers51));
            
            Set<Type> types65 = new HashSet<>();
            types65.add(type128);
            types65.add(type129);
            types65.add(type130);
            InjectableBean.Kind kind92 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind92,"io.quarkus.arc.runtime.LoggerProducer#getSimpleLogger()",types65,  null));
            
            // The launch-mode entry's types are LaunchMode, Serializable, Enum<LaunchMode> and
            // Comparable<LaunchMode>. Each parameterized type gets its own one-element argument
            // array holding the LaunchMode class.
            Set<Type> types66 = new HashSet<>();
            Class type134 = Class.forName("io.quarkus.runtime.LaunchMode", true, classLoader);
            types66.add(type134);
            types66.add(type128);
            Type[] typeArguments164 = new Type[1];
            typeArguments164[0] = type134;
            Class type135 = Class.forName("java.lang.Enum", true, classLoader);
            ParameterizedType type136 = new ParameterizedTypeImpl(type135, typeArguments164);
            types66.add(type136);
            Type[] typeArguments165 = new Type[1];
            typeArguments165[0] = type134;
            Class type137 = Class.forName("java.lang.Comparable", true, classLoader);
            ParameterizedType type138 = new ParameterizedTypeImpl(type137, typeArguments165);
            types66.add(type138);
            InjectableBean.Kind kind93 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind93,"io.quarkus.arc.runtime.LaunchModeProducer#mode()",types66,  null));
            
            Set<Type> types67 = new HashSet<>();
            Class type139 = Class.forName("javax.enterprise.context.control.RequestContextController", true, classLoader);
            types67.add(type139);
            Class type140 = Class.forName("io.quarkus.arc.impl.InjectableRequestContextController", true, classLoader);
            types67.add(type140);
            // Like the two other entries of this form, this one has only types: kind, description
            // and qualifiers are null. Here there are two types.
            list.add(new RemovedBeanImpl(null, null, types67, null));
            
            Set<Type> types68 = new HashSet<>();
            // Map<K, V> needs a two-element argument array. It holds two distinct type variables,
            // each bounded by the Object class loaded above.
            Type[] typeArguments166 = new Type[2];
            Type[] typeArguments167 = new Type[1];
            typeArguments167[0] = type124;
            TypeVariableImpl typeVariable13 = new TypeVariableImpl("K", typeArguments167);
            typeArguments166[0] = typeVariable13;
            Type[] typeArguments168 = new Type[1];
            typeArguments168[0] = type124;
            TypeVariableImpl typeVariable14 = new TypeVariableImpl("V", typeArguments168);
            typeArguments166[1] = typeVariable14;
            Class type141 = Class.forName("java.util.Map", true, classLoader);
            ParameterizedType type142 = new ParameterizedTypeImpl(type141, typeArguments166);
            types68.add(type142);
            Set<Annotation> qualifiers53 = new HashSet<>();
            qualifiers53.add(literal50);
            InjectableBean.Kind kind94 = InjectableBean.Kind.PRODUCER_METHOD;
            list.add(new RemovedBeanImpl(kind94,"io.smallrye.config.inject.ConfigProducer#producesMapConfigProperty()",types68,  qualifiers53));
            
            Set<Type> types69 = new HashSet<>();
            Class type143 = Class.forName("io.quarkus.vertx.core.runtime.config.VertxConfiguration", true, classLoader);
            types69.add(type143);
            InjectableBean.Kind kind95 = InjectableBean.Kind.SYNTHETIC;
            list.add(new RemovedBeanImpl(kind95, null, types69, null));
        } catch (Throwable e) {
            // Same handling as the first stage. Because rethrow declares RuntimeException as its
            // return type, writing throw here lets the compiler treat the catch block as ending
            // the method.
            throw rethrow(e);
            }
    }

    // Rethrows the given throwable unchanged, even a checked one, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased to Throwable, so the cast is never checked at runtime and the original
        // object is thrown as is. Because the compiler infers T as an unchecked type at the call
        // sites, callers need no throws clause for checked exceptions such as
        // ClassNotFoundException. The method never returns normally.
        throw (T) thrown;
    }

}
