package stubs.server;

import com.google.gson.JsonObject;

/**
 * For tests alone: payments made. The stand-in server answers unpaid (billing is not rebuilt);
 * these set a payment as made in its state, through package access.
 */
public final class TestPayments {
    private TestPayments() {
    }

    /** The order's payment was authorized, so it is New (and can be cancelled). */
    public static void markOrderPaid(StubServer server, String id) {
        synchronized (server) {
            server.orders.get(id).addProperty("status", "New");
        }
    }

    /**
     * A completed club payment: the user now has an ACTIVE subscription to the club with the
     * option at optionPosition, shipped to the club's country and the address fields given in
     * pairs (e.g. "state", "ca": the sign-up's address). Returns the subscription's id.
     */
    public static long markClubPaid(StubServer server, long userId, long clubId, int optionPosition, String... address) {
        synchronized (server) {
            long id = server.nextId++;
            JsonObject sub = new JsonObject();
            sub.addProperty("id", id);
            sub.addProperty("userId", userId);
            sub.addProperty("wineClubId", clubId);
            sub.addProperty("option", optionPosition);
            sub.addProperty("status", "ACTIVE");
            sub.addProperty("nextBoxId", server.nextId++);
            sub.addProperty("nextBoxStatus", "SCHEDULED");
            sub.addProperty("nextBoxDue", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            JsonObject shipTo = new JsonObject();
            shipTo.addProperty("country", server.wineClubs.get(clubId).get("country_code").getAsString());
            for (int i = 0; i + 1 < address.length; i += 2) {
                shipTo.addProperty(address[i], address[i + 1]);
            }
            sub.add("shippingAddress", shipTo);
            server.clubSubscriptions.put(id, sub);
            return id;
        }
    }
}
