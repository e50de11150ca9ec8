// Stand-in for a MongoDB server, not MongoDB itself: starts the in-memory MongoDB wire-protocol
// server of de.bwaldvogel:mongo-java-server on this machine, for the program to connect to.

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        System.out.println("MongoDB stand-in listening on localhost:" + port);
        Thread.currentThread().join();
    }
}
