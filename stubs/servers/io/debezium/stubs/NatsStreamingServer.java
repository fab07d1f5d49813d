/*
 * Stand-in for the NATS Streaming server, which is not served to this machine: a client of a NATS server (Debian's
 * nats-server) answering the streaming protocol requests the java-nats-streaming client makes to publish: the connect
 * request on _STAN.discover.<cluster id>, each published message (acknowledged with a PubAck) and the close request.
 * It appends each message to a file as a line "<subject>\t<data>".
 * Arguments: NATS URL, cluster id, file.
 */
package io.debezium.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Nats;
import io.nats.streaming.protobuf.CloseResponse;
import io.nats.streaming.protobuf.ConnectResponse;
import io.nats.streaming.protobuf.PubAck;
import io.nats.streaming.protobuf.PubMsg;

public class NatsStreamingServer {

    public static void main(String[] args) throws Exception {
        final Connection connection = Nats.connect(args[0]);
        final String clusterId = args[1];
        final Path file = Path.of(args[2]);
        final String pubPrefix = "_STAN.pub." + clusterId;
        final String closeRequests = "_STAN.close." + clusterId;
        final Dispatcher dispatcher = connection.createDispatcher(message -> {
        });
        dispatcher.subscribe("_STAN.discover." + clusterId, message -> connection.publish(message.getReplyTo(),
                ConnectResponse.newBuilder().setPubPrefix(pubPrefix).setCloseRequests(closeRequests).build().toByteArray()));
        dispatcher.subscribe(pubPrefix + ".>", message -> {
            try {
                final PubMsg pubMsg = PubMsg.parseFrom(message.getData());
                Files.writeString(file, pubMsg.getSubject() + "\t" + pubMsg.getData().toStringUtf8() + "\n",
                        StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                connection.publish(message.getReplyTo(), PubAck.newBuilder().setGuid(pubMsg.getGuid()).build().toByteArray());
            }
            catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        dispatcher.subscribe(closeRequests, message -> connection.publish(message.getReplyTo(),
                CloseResponse.getDefaultInstance().toByteArray()));
        connection.flush(Duration.ofSeconds(10));
        System.out.println("NATS Streaming stand-in ready for cluster " + clusterId);
    }
}
