/*
 * At startup this class finds the one consumer bean whose name equals debezium.sink.type and
 * creates it. It then builds a JSON-format engine from every debezium.source.* setting, with
 * ConnectorLifecycle as both connector and completion callback. The engine runs on a dedicated
 * single thread, and when run returns or throws, the application is asked to exit with code 1 if
 * failure was reported and 0 otherwise. On shutdown the engine is closed, the thread gets up to
 * ten seconds to finish, and the consumer is destroyed with the creational context that created
 * it.
 */
package io.debezium.server;

import java.io.IOException;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Observes;
import javax.enterprise.inject.spi.Bean;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.Liveness;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.format.Json;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.Startup;

/**
 * Picks the change consumer named by {@code debezium.sink.type}, runs the engine with the {@code debezium.source.*}
 * settings on its own thread and ends the application when the engine ends.
 */
@Startup
@Singleton
public class DebeziumServer {

    private static final Logger LOGGER = LoggerFactory.getLogger(DebeziumServer.class);

    private static final String PROP_SINK_TYPE = "debezium.sink.type";
    private static final String PROP_SOURCE_PREFIX = "debezium.source.";

    /**
     * One thread is enough because engine.run blocks for the engine's whole life; running it here
     * keeps the startup thread free.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Inject
    BeanManager beanManager;

    @Inject
    @Liveness
    ConnectorLifecycle health;

    private Bean<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>> consumerBean;
    private CreationalContext<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>> consumerBeanCreationalContext;
    private DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> consumer;
    private DebeziumEngine<?> engine;

    @PostConstruct
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void start() {
        final Config config = ConfigProvider.getConfig();
        // getValue throws if debezium.sink.type is unset, so start fails before any bean lookup.
        final String name = config.getValue(PROP_SINK_TYPE, String.class);

        // Beans are matched by name, e.g. "kafka" or "pubsub", then filtered to ChangeConsumer
        // implementations, so any other bean sharing the name is ignored.
        final Set<Bean<?>> beans = beanManager.getBeans(name).stream()
                .filter(bean -> DebeziumEngine.ChangeConsumer.class.isAssignableFrom(bean.getBeanClass()))
                .collect(Collectors.toSet());
        if (beans.isEmpty()) {
            throw new IllegalStateException("No Debezium consumer named '" + name + "' is available");
        }
        else if (beans.size() > 1) {
            throw new IllegalStateException("Multiple Debezium consumers named '" + name + "' were found");
        }
        consumerBean = (Bean<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>>) beans.iterator().next();
        // The context is kept in a field because stop must pass the same context to destroy,
        // together with the same consumer instance.
        consumerBeanCreationalContext = beanManager.createCreationalContext(consumerBean);
        consumer = consumerBean.create(consumerBeanCreationalContext);
        LOGGER.info("Consumer '{}' instantiated", consumer.getClass().getName());

        final Properties props = new Properties();
        // The prefix is stripped, so debezium.source.connector.class reaches the engine as
        // connector.class.
        props.putAll(BaseChangeConsumer.getConfigSubset(config, PROP_SOURCE_PREFIX));

        engine = DebeziumEngine.create(Json.class)
                .using(props)
                .using((DebeziumEngine.ConnectorCallback) health)
                .using((DebeziumEngine.CompletionCallback) health)
                .notifying((DebeziumEngine.ChangeConsumer) consumer)
                .build();

        executor.execute(() -> {
            try {
                engine.run();
            }
            finally {
                // The finally block requests exit even when run throws. failed() reads the flag
                // left by the completion callback; if none was reported it is still false and the
                // exit code is 0.
                Quarkus.asyncExit(health.failed() ? 1 : 0);
            }
        });
        LOGGER.info("Engine executor started");
    }

    void stop(@Observes ShutdownEvent event) {
        LOGGER.info("Stopping the engine");
        try {
            // close asks the engine to stop; awaitTermination then waits up to 10 seconds for run
            // to return on the executor thread.
            engine.close();
            executor.shutdown();
            if (executor.awaitTermination(10, TimeUnit.SECONDS)) {
                LOGGER.info("Engine stopped");
            }
            else {
                LOGGER.warn("Engine did not stop within 10 seconds");
            }
        }
        catch (IOException e) {
            LOGGER.error("Exception while closing the engine", e);
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it; execution still continues to
            // the consumer destruction below.
            Thread.currentThread().interrupt();
        }
        LOGGER.info("Destroying consumer '{}'", consumer.getClass().getName());
        // Reached whether the wait succeeded, timed out or failed, so the consumer's pre-destroy
        // hook, e.g. closing its producer or publishers, always runs once stop gets this far.
        consumerBean.destroy(consumer, consumerBeanCreationalContext);
        LOGGER.info("Consumer destroyed");
    }
}
