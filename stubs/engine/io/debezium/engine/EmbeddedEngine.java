/*
 * Stand-in for Debezium's embedded engine (io.debezium:debezium-embedded), written for this project: it runs the
 * Kafka Connect source connector named by the connector.class property with one task, turns each record into a
 * change event whose key and value are JSON text and hands them to the change consumer in batches.
 */
package io.debezium.engine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.connect.data.Schema;
import org.apache.kafka.connect.json.JsonConverter;
import org.apache.kafka.connect.source.SourceConnector;
import org.apache.kafka.connect.source.SourceConnectorContext;
import org.apache.kafka.connect.source.SourceRecord;
import org.apache.kafka.connect.source.SourceTask;
import org.apache.kafka.connect.source.SourceTaskContext;
import org.apache.kafka.connect.storage.OffsetStorageReader;

public final class EmbeddedEngine<R> implements DebeziumEngine<R> {

    private final Map<String, String> config = new HashMap<>();
    private final ChangeConsumer<R> consumer;
    private final ConnectorCallback connectorCallback;
    private final CompletionCallback completionCallback;
    private final JsonConverter converter = new JsonConverter();
    /**
     * Offsets are held only in this in-memory map, so they start empty on each run and are lost
     * with the engine. Debezium's embedded engine, unlike this stub, reads and writes them through
     * the offset backing store named by offset.storage.
     */
    private final Map<Map<String, ?>, Map<String, ?>> offsets = Collections.synchronizedMap(new HashMap<>());
    private volatile boolean running = true;
    private volatile Throwable failure;

    private final OffsetStorageReader offsetReader = new OffsetStorageReader() {

        @Override
        @SuppressWarnings("unchecked")
        public <T> Map<String, Object> offset(Map<String, T> partition) {
            return (Map<String, Object>) offsets.get(partition);
        }

        @Override
        public <T> Map<Map<String, T>, Map<String, Object>> offsets(Collection<Map<String, T>> partitions) {
            final Map<Map<String, T>, Map<String, Object>> result = new HashMap<>();
            for (Map<String, T> partition : partitions) {
                final Map<String, Object> offset = offset(partition);
                if (offset != null) {
                    result.put(partition, offset);
                }
            }
            return result;
        }
    };

    private EmbeddedEngine(EngineBuilder<R> builder) {
        builder.config.stringPropertyNames().forEach(name -> config.put(name, builder.config.getProperty(name)));
        consumer = builder.consumer;
        connectorCallback = builder.connectorCallback;
        completionCallback = builder.completionCallback;
        converter.configure(Map.of("schemas.enable", "false"), false);
    }

    @Override
    public void run() {
        final String connectorClass = config.get("connector.class");
        SourceConnector connector = null;
        SourceTask task = null;
        try {
            final SourceConnector newConnector = (SourceConnector) Class.forName(connectorClass).getDeclaredConstructor().newInstance();
            newConnector.initialize(new SourceConnectorContext() {

                @Override
                public void requestTaskReconfiguration() {
                    // the one task is configured once, at start
                }

                @Override
                public void raiseError(Exception e) {
                    failure = e;
                    running = false;
                }

                @Override
                public OffsetStorageReader offsetStorageReader() {
                    return offsetReader;
                }
            });
            newConnector.start(config);
            connector = newConnector;
            connectorCallback.connectorStarted();

            final Map<String, String> taskConfig = connector.taskConfigs(1).get(0);
            final SourceTask newTask = (SourceTask) connector.taskClass().getDeclaredConstructor().newInstance();
            newTask.initialize(new SourceTaskContext() {

                @Override
                public Map<String, String> configs() {
                    return taskConfig;
                }

                @Override
                public OffsetStorageReader offsetStorageReader() {
                    return offsetReader;
                }
            });
            newTask.start(taskConfig);
            task = newTask;
            connectorCallback.taskStarted();

            final RecordCommitter<R> committer = committer(task);
            while (running) {
                final List<SourceRecord> records = task.poll();
                if (records != null && !records.isEmpty()) {
                    consumer.handleBatch(changeEvents(records), committer);
                }
            }
        }
        catch (Throwable e) {
            failure = e;
        }
        finally {
            try {
                if (task != null) {
                    task.stop();
                    connectorCallback.taskStopped();
                }
                if (connector != null) {
                    connector.stop();
                    connectorCallback.connectorStopped();
                }
            }
            catch (Throwable e) {
                if (failure == null) {
                    failure = e;
                }
            }
            if (failure == null) {
                completionCallback.handle(true, "Connector '" + connectorClass + "' stopped", null);
            }
            else {
                completionCallback.handle(false, "Error while running connector '" + connectorClass + "'", failure);
            }
        }
    }

    @Override
    public void close() {
        running = false;
    }

    @SuppressWarnings("unchecked")
    private List<R> changeEvents(List<SourceRecord> records) {
        final List<R> events = new ArrayList<>(records.size());
        for (SourceRecord record : records) {
            final String key = json(record.topic(), record.keySchema(), record.key());
            final String value = json(record.topic(), record.valueSchema(), record.value());
            events.add((R) new Event(key, value, record));
        }
        return events;
    }

    private String json(String topic, Schema schema, Object data) {
        return (data == null) ? null : new String(converter.fromConnectData(topic, schema, data), StandardCharsets.UTF_8);
    }

    private RecordCommitter<R> committer(SourceTask task) {
        return new RecordCommitter<R>() {

            @Override
            public void markProcessed(R record) throws InterruptedException {
                final SourceRecord source = ((Event) record).source;
                task.commitRecord(source, null);
                offsets.put(source.sourcePartition(), source.sourceOffset());
            }

            @Override
            public void markBatchFinished() throws InterruptedException {
                // Commits the task after every batch, whereas Debezium's embedded engine flushes
                // offsets and commits only once the offset.flush.interval.ms interval has passed.
                task.commit();
            }
        };
    }

    private static final class Event implements ChangeEvent<String, String> {

        private final String key;
        private final String value;
        private final SourceRecord source;

        Event(String key, String value, SourceRecord source) {
            this.key = key;
            this.value = value;
            this.source = source;
        }

        @Override
        public String key() {
            return key;
        }

        @Override
        public String value() {
            return value;
        }

        @Override
        public String destination() {
            return source.topic();
        }
    }

    public static final class EngineBuilder<R> implements Builder<R> {

        private Properties config;
        private ChangeConsumer<R> consumer;
        private ConnectorCallback connectorCallback;
        private CompletionCallback completionCallback;

        @Override
        public Builder<R> notifying(ChangeConsumer<R> handler) {
            consumer = handler;
            return this;
        }

        @Override
        public Builder<R> using(Properties config) {
            this.config = config;
            return this;
        }

        @Override
        public Builder<R> using(ConnectorCallback connectorCallback) {
            this.connectorCallback = connectorCallback;
            return this;
        }

        @Override
        public Builder<R> using(CompletionCallback completionCallback) {
            this.completionCallback = completionCallback;
            return this;
        }

        @Override
        public DebeziumEngine<R> build() {
            return new EmbeddedEngine<>(this);
        }
    }
}
