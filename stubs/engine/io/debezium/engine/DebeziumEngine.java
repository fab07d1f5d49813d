/*
 * Stand-in for the Debezium engine API (io.debezium:debezium-api), written for this project:
 * only the members Debezium Server and its sink consumers call. EmbeddedEngine does the work.
 */
package io.debezium.engine;

import java.io.Closeable;
import java.util.List;
import java.util.Properties;

import io.debezium.engine.format.SerializationFormat;

/**
 * An engine that runs a Kafka Connect source connector and hands its records to a change consumer in batches.
 */
public interface DebeziumEngine<R> extends Runnable, Closeable {

    /**
     * Receives the records of one batch and reports each one it has processed.
     */
    interface ChangeConsumer<R> {

        void handleBatch(List<R> records, RecordCommitter<R> committer) throws InterruptedException;
    }

    /**
     * Tells the engine which records of a batch are processed, so their offsets may be committed.
     */
    interface RecordCommitter<R> {

        void markProcessed(R record) throws InterruptedException;

        void markBatchFinished() throws InterruptedException;
    }

    /**
     * Told when the connector and its task start and stop.
     */
    interface ConnectorCallback {

        default void connectorStarted() {
        }

        default void connectorStopped() {
        }

        default void taskStarted() {
        }

        default void taskStopped() {
        }
    }

    /**
     * Told once when the engine ends, with whether it ended without error.
     */
    interface CompletionCallback {

        void handle(boolean success, String message, Throwable error);
    }

    interface Builder<R> {

        Builder<R> notifying(ChangeConsumer<R> handler);

        Builder<R> using(Properties config);

        Builder<R> using(ConnectorCallback connectorCallback);

        Builder<R> using(CompletionCallback completionCallback);

        DebeziumEngine<R> build();
    }

    /**
     * A builder for an engine whose events carry key and value in the given format.
     */
    static <T> Builder<ChangeEvent<T, T>> create(Class<? extends SerializationFormat<T>> format) {
        return new EmbeddedEngine.EngineBuilder<>();
    }
}
