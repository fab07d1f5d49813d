/*
 * Runs the Pravega sink twice, once writing events directly and once inside a transaction, and
 * reads each run's stream back through a reader group to check that three appended lines arrive in
 * order. The stream is created with one fixed segment before the server starts, and the reader
 * group is created after the append. Its reader takes at most one event per await check.
 */
package io.debezium.server.pravega;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import io.debezium.server.ServerProcess;
import io.pravega.client.ClientConfig;
import io.pravega.client.EventStreamClientFactory;
import io.pravega.client.admin.ReaderGroupManager;
import io.pravega.client.admin.StreamManager;
import io.pravega.client.stream.EventStreamReader;
import io.pravega.client.stream.ReaderConfig;
import io.pravega.client.stream.ReaderGroupConfig;
import io.pravega.client.stream.ScalingPolicy;
import io.pravega.client.stream.StreamConfiguration;
import io.pravega.client.stream.impl.UTF8StringSerializer;

/**
 * Needs Pravega standalone with its controller on localhost:9090 (servers/pravega).
 */
public class PravegaChangeConsumerTest {

    private static final URI CONTROLLER = URI.create("tcp://localhost:9090");
    private static final String SCOPE = "debezium";

    @ParameterizedTest
    @ValueSource(booleans = { false, true })
    public void appendedLinesArriveInStream(boolean transaction) throws Exception {
        // Each parameterized run gets its own timestamped stream, so the two runs do not read each
        // other's events.
        final String stream = "lines" + System.currentTimeMillis();
        try (StreamManager streams = StreamManager.create(CONTROLLER)) {
            // The scope is shared by every stream of the test, so createScope is called on each
            // run.
            streams.createScope(SCOPE);
            // A fixed policy of one segment keeps all events in a single segment, so the reader
            // sees them in the order they were written.
            streams.createStream(SCOPE, stream, StreamConfiguration.builder().scalingPolicy(ScalingPolicy.fixed(1)).build());
        }
        final ClientConfig clientConfig = ClientConfig.builder().controllerURI(CONTROLLER).build();
        try (ServerProcess server = new ServerProcess("pravega", stream)
                .set("debezium.sink.pravega.controller.uri", CONTROLLER.toString())
                .set("debezium.sink.pravega.scope", SCOPE)
                .set("debezium.sink.pravega.transaction", String.valueOf(transaction))
                .start();
                ReaderGroupManager groups = ReaderGroupManager.withScope(SCOPE, clientConfig);
                EventStreamClientFactory factory = EventStreamClientFactory.withScope(SCOPE, clientConfig)) {
            server.append("a", "b", "c");
            // The reader group is named after the stream, and the reader below joins it by that
            // name. A new group starts at the head of the stream, so events written before the
            // group was created are still read.
            groups.createReaderGroup(stream, ReaderGroupConfig.builder().stream(SCOPE + "/" + stream).build());
            try (EventStreamReader<String> reader = factory.createReader("reader", stream, new UTF8StringSerializer(), ReaderConfig.builder().build())) {
                final List<String> values = new ArrayList<>();
                server.await(() -> {
                    // readNextEvent waits up to a second; when nothing arrives, getEvent is null,
                    // and that case is skipped.
                    final String value = reader.readNextEvent(1000).getEvent();
                    if (value != null) {
                        values.add(value);
                    }
                    return values.size() >= 3;
                }, 60, "three events in " + stream);
                assertEquals(List.of("\"a\"", "\"b\"", "\"c\""), values);
            }
        }
    }
}
