/*
 * Stand-in for the Debezium engine API (io.debezium:debezium-api), written for this project:
 * only the members Debezium Server and its sink consumers call.
 */
package io.debezium.engine;

/**
 * A change event handed to a change consumer: its key, its value and the destination (the connector's topic).
 */
public interface ChangeEvent<K, V> {

    K key();

    V value();

    String destination();
}
