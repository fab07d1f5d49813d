/*
 * Stand-in for Azure Event Hubs, which is not served to this machine: an AMQP 1.0 listener (Apache Qpid proton-j)
 * on TLS taking what the Event Hubs client does to send: SASL ANONYMOUS, the put-token requests on the $cbs node
 * (answered with status 200), the sender link to the hub and its transfers, single messages or batches, each event's
 * body appended to a file as a line "<hub>\t<body>" before the transfer is accepted.
 * Arguments: port, PKCS12 key store holding the certificate for localhost, its password, file.
 */
package io.debezium.stubs;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.EnumSet;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.qpid.proton.Proton;
import org.apache.qpid.proton.amqp.Binary;
import org.apache.qpid.proton.amqp.UnsignedLong;
import org.apache.qpid.proton.amqp.messaging.Accepted;
import org.apache.qpid.proton.amqp.messaging.ApplicationProperties;
import org.apache.qpid.proton.amqp.messaging.Data;
import org.apache.qpid.proton.amqp.messaging.Target;
import org.apache.qpid.proton.codec.AMQPDefinedTypes;
import org.apache.qpid.proton.codec.DecoderImpl;
import org.apache.qpid.proton.codec.EncoderImpl;
import org.apache.qpid.proton.engine.BaseHandler;
import org.apache.qpid.proton.engine.Delivery;
import org.apache.qpid.proton.engine.EndpointState;
import org.apache.qpid.proton.engine.Event;
import org.apache.qpid.proton.engine.Link;
import org.apache.qpid.proton.engine.Receiver;
import org.apache.qpid.proton.engine.Sender;
import org.apache.qpid.proton.engine.SslDomain;
import org.apache.qpid.proton.message.Message;
import org.apache.qpid.proton.reactor.Handshaker;

public class EventHubsServer extends BaseHandler {

    private static final int BATCH_MESSAGE_FORMAT = 0x80013700;
    private static final int CREDIT = 100;

    private final int port;
    private final SSLContext sslContext;
    private final Path file;
    private long deliveryTag;

    EventHubsServer(int port, SSLContext sslContext, Path file) {
        this.port = port;
        this.sslContext = sslContext;
        this.file = file;
        add(new Handshaker());
    }

    @Override
    public void onReactorInit(Event event) {
        try {
            event.getReactor().acceptor("localhost", port);
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onConnectionBound(Event event) {
        final SslDomain domain = Proton.sslDomain();
        domain.init(SslDomain.Mode.SERVER);
        domain.setSslContext(sslContext);
        domain.setPeerAuthentication(SslDomain.VerifyMode.ANONYMOUS_PEER);
        event.getTransport().ssl(domain);
    }

    @Override
    public void onLinkRemoteOpen(Event event) {
        if (event.getLink() instanceof Receiver) {
            final Receiver receiver = (Receiver) event.getLink();
            receiver.setMaxMessageSize(UnsignedLong.valueOf(256 * 1024));
            receiver.flow(CREDIT);
        }
    }

    @Override
    public void onSessionRemoteClose(Event event) {
        final EnumSet<EndpointState> any = EnumSet.allOf(EndpointState.class);
        for (Link link = event.getConnection().linkHead(EnumSet.of(EndpointState.ACTIVE), any); link != null; link = link.next(EnumSet.of(EndpointState.ACTIVE), any)) {
            if (link.getSession() == event.getSession()) {
                link.close();
            }
        }
    }

    @Override
    public void onDelivery(Event event) {
        if (!(event.getLink() instanceof Receiver) || event.getDelivery().isPartial()) {
            return;
        }
        final Receiver receiver = (Receiver) event.getLink();
        final Delivery delivery = event.getDelivery();
        final byte[] bytes = new byte[delivery.pending()];
        final int length = receiver.recv(bytes, 0, bytes.length);
        receiver.advance();
        // Any target address is taken as a hub name and its events are written. Azure Event Hubs,
        // by contrast, refuses links to hubs that do not exist.
        final String address = ((Target) receiver.getRemoteTarget()).getAddress();
        if ("$cbs".equals(address)) {
            final Message request = Proton.message();
            request.decode(bytes, 0, length);
            reply(receiver, request);
        }
        else {
            final StringBuilder lines = new StringBuilder();
            if (delivery.getMessageFormat() == BATCH_MESSAGE_FORMAT) {
                final DecoderImpl decoder = new DecoderImpl();
                AMQPDefinedTypes.registerAllTypes(decoder, new EncoderImpl(decoder));
                final ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, length);
                decoder.setByteBuffer(buffer);
                while (buffer.hasRemaining()) {
                    final Object section = decoder.readObject();
                    if (section instanceof Data) {
                        final Binary message = ((Data) section).getValue();
                        lines.append(address).append('\t').append(body(message.getArray(), message.getArrayOffset(), message.getLength())).append('\n');
                    }
                }
            }
            else {
                lines.append(address).append('\t').append(body(bytes, 0, length)).append('\n');
            }
            try {
                Files.writeString(file, lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
            delivery.disposition(Accepted.getInstance());
        }
        delivery.settle();
        receiver.flow(1);
    }

    private static String body(byte[] bytes, int offset, int length) {
        final Message message = Proton.message();
        message.decode(bytes, offset, length);
        final Binary body = ((Data) message.getBody()).getValue();
        return new String(body.getArray(), body.getArrayOffset(), body.getLength(), StandardCharsets.UTF_8);
    }

    private void reply(Receiver receiver, Message request) {
        final Message response = Proton.message();
        response.setCorrelationId(request.getMessageId());
        // Every put-token request gets status 200 whatever token it carries. Azure Event Hubs
        // checks the token and refuses an invalid one.
        response.setApplicationProperties(new ApplicationProperties(Map.of("status-code", 200, "status-description", "OK")));
        final byte[] bytes = new byte[1024];
        final int length = response.encode(bytes, 0, bytes.length);
        final EnumSet<EndpointState> active = EnumSet.of(EndpointState.ACTIVE);
        for (Link link = receiver.getSession().getConnection().linkHead(active, active); link != null; link = link.next(active, active)) {
            if (link instanceof Sender && request.getReplyTo().equals(((Target) link.getRemoteTarget()).getAddress())) {
                final Sender sender = (Sender) link;
                final Delivery delivery = sender.delivery(String.valueOf(++deliveryTag).getBytes(StandardCharsets.UTF_8));
                sender.send(bytes, 0, length);
                sender.advance();
                delivery.settle();
                return;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        final char[] password = args[2].toCharArray();
        final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(new File(args[1]), password), password);
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        Proton.reactor(new EventHubsServer(Integer.parseInt(args[0]), sslContext, Path.of(args[3]))).run();
    }
}
