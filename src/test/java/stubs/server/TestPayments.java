package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * For tests alone: payments made (and a club's paid boxes). The stand-in server answers unpaid (billing is not rebuilt);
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

    /**
     * Stands for the club sending a box, paid (making and shipping it are not rebuilt): an order
     * of the option's bottles, spread over the catalogue's vintages, becomes the subscription's
     * previous box, shipped. Returns the order's id.
     */
    public static String shipClubBox(StubServer server, long subscriptionId) {
        synchronized (server) {
            JsonObject sub = server.clubSubscriptions.get(subscriptionId);
            JsonObject option = server.wineClubs.get(sub.get("wineClubId").getAsLong()).getAsJsonArray("options")
                    .get(sub.get("option").getAsInt()).getAsJsonObject();
            int bottles = option.get("bottleCount").getAsInt();
            List<Long> ids = new ArrayList<>(server.vintages.keySet());
            int kinds = Math.min(bottles, ids.size());
            JsonArray items = new JsonArray();
            for (int i = 0; i < kinds; i++) {
                JsonObject item = new JsonObject();
                item.add("vintage", server.vintageJson(server.vintages.get(ids.get(i))));
                item.addProperty("bottle_count", bottles / kinds + (i < bottles % kinds ? 1 : 0));
                item.addProperty("unit_price", option.get("price").getAsDouble() / bottles);
                items.add(item);
            }
            String id = String.valueOf(server.nextId++);
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("user_id", sub.get("userId").getAsLong());
            order.addProperty("status", "New");
            order.add("items", items);
            order.addProperty("items_units_sum", bottles);
            order.addProperty("items_total_sum", option.get("price").getAsDouble());
            order.addProperty("currency_code", option.get("currencyCode").getAsString());
            // Shipped to, and billed at, the subscription's address.
            for (String side : new String[]{"shipping", "billing"}) {
                JsonObject party = new JsonObject();
                party.add("address", sub.get("shippingAddress").deepCopy());
                order.add(side, party);
            }
            server.orders.put(id, order);
            sub.addProperty("previousOrderId", id);
            return id;
        }
    }

    /**
     * Stands for the club putting a paid box together (not rebuilt): as {@link #shipClubBox}, but
     * the box is still being built. Returns the order's id.
     */
    public static String buildClubBox(StubServer server, long subscriptionId) {
        synchronized (server) {
            String id = shipClubBox(server, subscriptionId);
            server.clubSubscriptions.get(subscriptionId).addProperty("previousBoxStatus", "BUILDING");
            return id;
        }
    }
}
