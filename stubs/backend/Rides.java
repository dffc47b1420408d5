/*
 * Stand-in for the taxi back end, which can't be had here: addresses, vehicles and their positions,
 * fixed prices, bookings and their status steps, receipts, vouchers, free bikes and the survey. State
 * in memory; see Backend.java for the server and Data.java for the data it ships with.
 */
package backend;

import static backend.Backend.err;
import static backend.Backend.i;
import static backend.Backend.json;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.s;

import backend.Backend.Reply;
import backend.Backend.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class Rides {
    private Rides() {
    }

    static final int PREBOOKED = 1, ORDERED = 3, ACCEPTED = 5, EN_ROUTE = 16, IN_PROGRESS = 8, DONE = 9, CANCELLED_BY_USER = 15;
    static final double KMH = 30;

    record Voucher(int id, String code, double discount, boolean percent, LocalDateTime expires) {
    }

    record Price(double amount, int pickup, int setdown, int vehicleType) {
    }

    static final class Car {
        String callsign, plate, driver;
        int type, step;
        double lat, lng, homeLat, homeLng;
        Integer jobId;
    }

    static final class Booking {
        int jobId, vehicleType, passengers, status, rowSeq;
        String pid, passengerName, note, orderId, transactionId, comment;
        String[] pickup, dest;
        Integer paymentType, cardIndex;
        Double fixedPrice, price;
        Voucher voucher;
        boolean useAsLoyalty, rated;
        Car car;
        long statusAt = System.currentTimeMillis();
        LocalDateTime created = LocalDateTime.now(), pickupDtm, eta, end;
        List<Integer> addOns;
        final List<Map<String, Object>> logs = new ArrayList<>(), positions = new ArrayList<>(), ratings = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
    }

    static Map<Integer, String[]> addresses;
    static Map<Integer, String[]> types;
    static List<Car> cars;
    static Map<Integer, Booking> bookings;
    static Map<String, Price> prices;
    static Map<String, Voucher> vouchers;

    static void reset() {
        addresses = new TreeMap<>();
        for (String[] a : Data.addresses()) addresses.put(Integer.valueOf(a[0]), a);
        types = new TreeMap<>();
        for (String[] t : Data.vehicleTypes()) types.put(Integer.valueOf(t[0]), t);
        cars = new ArrayList<>();
        for (String[] f : Data.fleet()) {
            Car c = new Car();
            c.callsign = f[0];
            c.plate = f[1];
            c.driver = f[2];
            c.type = Integer.parseInt(f[3]);
            c.lat = c.homeLat = Double.parseDouble(f[4]);
            c.lng = c.homeLng = Double.parseDouble(f[5]);
            cars.add(c);
        }
        bookings = new TreeMap<>();
        prices = new HashMap<>();
        vouchers = new HashMap<>();
    }

    static Reply call(User u, String key, List<String> seg, Map<String, String> q, JsonObject o) {
        String arg = seg.size() > 1 ? seg.get(1) : null;
        Booking b = null;
        if (arg != null && (key.endsWith(" booking") || key.endsWith(" bookingClip") || key.startsWith("GET receipt")
                || key.startsWith("GET vehiclePosition"))) {
            b = bookings.get(Integer.valueOf(arg));
            if (b == null || !b.pid.equals(u.pid)) return err(404, "Unknown booking");
            tick(b);
        }
        switch (key) {
            case "GET nearbyAddress": return nearby(q);
            case "GET searchAddress": {
                boolean setdown = Boolean.parseBoolean(seg.get(2));
                List<Object> out = new ArrayList<>();
                for (String[] a : addresses.values()) {
                    String text = String.join(" ", a[1], a[2], a[3], a[4], a[5]).toLowerCase(Locale.ROOT);
                    boolean all = setdown || a[8].equals("1");
                    for (String w : arg.toLowerCase(Locale.ROOT).split("[\\s,]+")) all &= text.contains(w);
                    if (all) out.add(addressJson(a, null));
                }
                return json(out);
            }
            case "GET newsTickers": {
                double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
                int hour = LocalDateTime.parse(q.get("pickupDtm")).getHour();
                List<String> out = new ArrayList<>();
                for (String[] n : Data.news())
                    if (km(lat, lng, Double.parseDouble(n[0]), Double.parseDouble(n[1])) <= Double.parseDouble(n[2])
                            && hour >= Integer.parseInt(n[3]) && hour < Integer.parseInt(n[4])) out.add(n[5]);
                return json(out);
            }
            case "GET vehicles": return vehicles(Double.parseDouble(arg), Double.parseDouble(seg.get(2)));
            case "POST estimateFixPrice": {
                String[] from = addresses.get(i(o, "pickupAddressId")), to = addresses.get(i(o, "setdownAddressId"));
                String[] type = types.get(i(o, "vehicleType"));
                if (from == null || to == null) return err(400, "A fixed price needs a known pickup and destination");
                if (type == null) return err(400, "Unknown vehicle type");
                Integer count = i(o, "passengerCount");
                if (count != null && count > Integer.parseInt(type[6])) return err(400, "Too many passengers for this vehicle");
                double amount = meter(type, from, to);
                Voucher v = voucher(i(o, "voucherId"));
                if (v != null) amount = Math.max(0, amount - discount(v, amount));
                String token = UUID.randomUUID().toString();
                prices.put(token, new Price(amount, i(o, "pickupAddressId"), i(o, "setdownAddressId"), i(o, "vehicleType")));
                return json(map("token", token, "amount", amount));
            }
            case "POST booking": return create(u, o);
            case "GET booking": return json(bookingJson(b));
            case "GET bookingClip": return json(clipJson(b));
            case "DELETE booking":
                if (!cancelEnabled(b)) return err(400, "The booking can't be cancelled now");
                if (b.car != null) b.car.jobId = null;
                status(b, CANCELLED_BY_USER);
                return ok();
            case "GET bookings": {
                boolean done = arg.equalsIgnoreCase("done");
                if (!done && !arg.equalsIgnoreCase("open")) return err(400, "Unknown state " + arg);
                List<Object> out = new ArrayList<>();
                for (Booking x : bookings.values())
                    if (x.pid.equals(u.pid)) {
                        tick(x);
                        if (ended(x) == done) out.add(0, bookingJson(x));
                    }
                return json(out);
            }
            case "GET vehiclePosition": {
                int from = Integer.parseInt(seg.get(2));
                if (b.car != null && (b.status == ACCEPTED || b.status == EN_ROUTE || b.status == IN_PROGRESS)) {
                    String[] target = b.status == IN_PROGRESS && b.dest != null ? b.dest : b.pickup;
                    move(b.car, Double.parseDouble(target[6]), Double.parseDouble(target[7]), 0.3);
                    b.positions.add(map("lat", b.car.lat, "lng", b.car.lng, "date", LocalDateTime.now(), "rowId", ++b.rowSeq));
                }
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> p : b.positions) if ((Integer) p.get("rowId") >= from) out.add(p);
                return json(out);
            }
            case "POST vehicleMessage":
            case "POST vehicleMessageClip": {
                Booking m = bookings.get(i(o, "jobId"));
                if (m == null || !m.pid.equals(u.pid)) return err(404, "Unknown booking");
                tick(m);
                if (!messageEnabled(m) || Backend.blank(s(o, "message"))) return err(400, "No driver to send the message to");
                m.messages.add(s(o, "message"));
                return ok();
            }
            case "GET receipt": return b.status == DONE ? json(receipt(b)) : err(404, "No receipt before the ride is done");
            case "GET isBikeFree": {
                LocalDateTime at = LocalDateTime.parse(q.get("pickupDateTime"));
                boolean free = at.getDayOfWeek() == DayOfWeek.SATURDAY || at.getDayOfWeek() == DayOfWeek.SUNDAY;
                return json(map("isBikeFree", map("isBikeFreeOfCharge", free, "howManyBikesAreIncluded", free ? 2 : 0,
                        "discountAmountFor1Bike", Data.BIKE_DISCOUNT, "discountAmountFor2Bikes", 2 * Data.BIKE_DISCOUNT), "succes", true));
            }
            case "POST prebookVoucher": {
                Voucher v = vouchers.get(String.valueOf(s(o, "voucherCode")).toLowerCase());
                if (v == null) return err(404, "Unknown voucher code");
                if (addresses.get(i(o, "addressId")) == null) return err(400, "Unknown address");
                LocalDateTime trip = s(o, "tripDateTime") == null ? LocalDateTime.now() : LocalDateTime.parse(s(o, "tripDateTime"));
                if (trip.isAfter(v.expires())) return err(400, "The voucher has expired");
                return json(map("voucherId", v.id(), "voucherNo", v.code(), "discountAmount", v.discount(),
                        "discountType", v.percent() ? "percent" : "kroner",
                        "expireDateTime", v.expires().atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()));
            }
            case "GET survey": return json(survey());
            case "POST survey": {
                Booking r = bookings.get(i(o, "jobId"));
                if (r == null || !r.pid.equals(u.pid) || r.status != DONE) return err(404, "No finished booking to rate");
                if (r.rated) return err(400, "The booking is already rated");
                if (o.has("surveyAnswers"))
                    for (JsonElement e : o.getAsJsonArray("surveyAnswers")) {
                        int question = e.getAsJsonObject().get("questionId").getAsInt();
                        r.ratings.add(map("ratingStars", i(e.getAsJsonObject(), "stars"), "ratingQuestion", Data.QUESTION,
                                "ratingDate", LocalDateTime.now(), "isDefault", question == Data.RATING_QUESTION));
                    }
                r.comment = s(o, "comment");
                r.rated = true;
                return ok();
            }
            case "GET bookingWithoutRating": {
                Booking last = null;
                for (Booking x : bookings.values()) if (x.pid.equals(u.pid) && x.status == DONE && !x.rated) last = x;
                return last == null ? new Reply(204, Backend.TEXT, "") : json(last.jobId);
            }
            default:
                return err(404, "Not found");
        }
    }

    // ---- addresses

    static String[] address(Integer id) {
        return id == null ? null : addresses.get(id);
    }

    static Map<String, Object> addressJson(String[] a, Integer distance) {
        if (a == null) return null;
        return map("addressId", Integer.valueOf(a[0]), "streetName", a[1], "streetNo", a[2], "postCode", a[3],
                "postDistrict", a[4], "organization", a[5], "lat", Double.valueOf(a[6]),
                "lng", Double.valueOf(a[7]), "distance", distance, "pickupAllowed", a[8].equals("1"));
    }

    /** Addresses within precision metres, nearest first; the nearest one when none is that close. */
    static Reply nearby(Map<String, String> q) {
        double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
        boolean setdown = Boolean.parseBoolean(q.get("isSetDownAddress"));
        int precision = Integer.parseInt(q.getOrDefault("precision", "100"));
        List<String[]> near = new ArrayList<>();
        for (String[] a : addresses.values()) if (setdown || a[8].equals("1")) near.add(a);
        near.sort(Comparator.comparingDouble(a -> km(lat, lng, Double.parseDouble(a[6]), Double.parseDouble(a[7]))));
        List<Object> out = new ArrayList<>();
        for (String[] a : near) {
            int m = (int) Math.round(1000 * km(lat, lng, Double.parseDouble(a[6]), Double.parseDouble(a[7])));
            if (m <= precision || out.isEmpty()) out.add(addressJson(a, m));
        }
        return json(out);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // ---- vehicles and prices

    /** Every vehicle type, with the ETA of the nearest free car of that type; free cars move on per call. */
    static Reply vehicles(double lat, double lng) {
        List<Object> out = new ArrayList<>();
        for (Car c : cars)
            if (c.jobId == null) {
                c.step++;
                c.lat = c.homeLat + 0.004 * Math.sin(c.step * 0.3);
                c.lng = c.homeLng + 0.007 * Math.cos(c.step * 0.3);
            }
        for (String[] t : types.values()) {
            Double best = null;
            for (Car c : cars)
                if (c.jobId == null && c.type == Integer.parseInt(t[0])) {
                    double d = km(lat, lng, c.lat, c.lng);
                    if (best == null || d < best) best = d;
                }
            Integer minutes = best == null ? null : (int) Math.ceil(best / KMH * 60) + 2;
            out.add(map("vehicleType", Integer.valueOf(t[0]), "vehicleName", t[1], "vehicleDescription", t[2],
                    "price", Double.valueOf(t[3]), "creditcardPayment", t[0].equals("5"), "fixedPricePayment", true,
                    "prebookMinutesAhead", Integer.valueOf(t[7]), "minimumPassengers", Integer.valueOf(t[5]),
                    "maximumPassengers", Integer.valueOf(t[6]), "allowAddOns", true,
                    "eta", minutes == null ? null : map("from", minutes, "to", minutes + 5),
                    "supportedPaymentTypes", List.of(1, 2, 13, 15)));
        }
        return json(out);
    }

    /** Start fee plus the rate per km of the straight-line distance, in whole kroner. */
    static double meter(String[] type, String[] from, String[] to) {
        double d = to == null ? 0 : km(Double.parseDouble(from[6]), Double.parseDouble(from[7]), Double.parseDouble(to[6]), Double.parseDouble(to[7]));
        return Math.round(Double.parseDouble(type[3]) + Double.parseDouble(type[4]) * d);
    }

    static Voucher voucher(Integer id) {
        for (Voucher v : vouchers.values()) if (id != null && v.id() == id) return v;
        return null;
    }

    static double discount(Voucher v, double amount) {
        return v.percent() ? Math.round(amount * v.discount() / 100) : v.discount();
    }

    // ---- bookings

    static Reply create(User u, JsonObject o) {
        String[] pickup = addresses.get(i(o, "pickupAddressId"));
        Integer setdownId = i(o, "setDownAddressId");
        String[] dest = setdownId == null || setdownId == 0 ? null : addresses.get(setdownId);
        String[] type = types.get(i(o, "vehicleType") == null ? 7 : i(o, "vehicleType"));
        if (pickup == null || !pickup[8].equals("1")) return err(400, "Pickup is not possible at this address");
        if (setdownId != null && setdownId != 0 && dest == null) return err(400, "Unknown destination");
        if (type == null) return err(400, "Unknown vehicle type");
        if (i(o, "appBuildNumber") != null && i(o, "appBuildNumber") < Data.MINIMUM_BUILD) return err(400, "Please update the app");
        Booking b = new Booking();
        b.passengers = i(o, "passengerCount") == null ? 1 : i(o, "passengerCount");
        if (b.passengers < Integer.parseInt(type[5]) || b.passengers > Integer.parseInt(type[6]))
            return err(400, "The vehicle takes " + type[5] + " to " + type[6] + " passengers");
        if (s(o, "prebookDateTime") != null) {
            b.pickupDtm = LocalDateTime.parse(s(o, "prebookDateTime"));
            if (b.pickupDtm.isBefore(LocalDateTime.now().plusMinutes(Integer.parseInt(type[7]))))
                return err(400, "Prebookings must be at least " + type[7] + " minutes ahead");
        }
        if (s(o, "fixPriceToken") != null) {
            Price p = prices.get(s(o, "fixPriceToken"));
            if (p == null || p.pickup() != Integer.parseInt(pickup[0]) || dest == null || p.setdown() != setdownId
                    || p.vehicleType() != Integer.parseInt(type[0])) return err(400, "The fixed price doesn't match the booking");
            b.fixedPrice = p.amount();
        }
        JsonObject pay = o.has("payment") && o.get("payment").isJsonObject() ? o.getAsJsonObject("payment") : new JsonObject();
        b.paymentType = i(pay, "paymentType") == null ? 1 : i(pay, "paymentType");
        b.cardIndex = i(pay, "cardIndex");
        b.orderId = s(pay, "orderId");
        b.transactionId = s(pay, "transactionId");
        if (b.paymentType == 13 && u.cards.stream().noneMatch(c -> c.get("cardIndex").equals(b.cardIndex)))
            return err(400, "Unknown payment card");
        if ((b.paymentType == 13 || b.paymentType == 15) && !u.orders.containsKey(b.orderId)) return err(400, "Unknown order id");
        if (b.paymentType == 2 && u.taxaNu == null) return err(400, "Not logged in to a business account");
        b.voucher = voucher(i(o, "voucherId"));
        JsonObject f = o.has("features") && o.get("features").isJsonObject() ? o.getAsJsonObject("features") : new JsonObject();
        b.useAsLoyalty = f.has("useAsLoyalty") && f.get("useAsLoyalty").getAsBoolean();
        b.addOns = new ArrayList<>();
        if (o.has("addOnList") && o.get("addOnList").isJsonArray()) for (JsonElement e : o.getAsJsonArray("addOnList")) b.addOns.add(e.getAsInt());
        b.jobId = ++Backend.seq;
        b.pid = u.pid;
        b.pickup = pickup;
        b.dest = dest;
        b.vehicleType = Integer.parseInt(type[0]);
        b.passengerName = s(o, "passengerName");
        b.note = s(o, "note");
        bookings.put(b.jobId, b);
        status(b, b.pickupDtm == null ? ORDERED : PREBOOKED);
        return json(bookingJson(b));
    }

    /** Moves a booking on by time: one status step per stepMillis, a prebooking not before 10 min ahead of pickup. */
    static void tick(Booking b) {
        while (Backend.stepMillis > 0 && System.currentTimeMillis() - b.statusAt >= Backend.stepMillis
                && !(b.status == PREBOOKED && LocalDateTime.now().isBefore(b.pickupDtm.minusMinutes(10))))
            if (!next(b)) return;
    }

    static boolean next(Booking b) {
        switch (b.status) {
            case PREBOOKED, ORDERED -> {
                Car car = null;
                double px = Double.parseDouble(b.pickup[6]), py = Double.parseDouble(b.pickup[7]);
                for (Car c : cars)
                    if (c.jobId == null && c.type == b.vehicleType && (car == null || km(px, py, c.lat, c.lng) < km(px, py, car.lat, car.lng)))
                        car = c;
                if (car == null) return false;
                car.jobId = b.jobId;
                b.car = car;
                b.eta = LocalDateTime.now().plusMinutes((long) Math.ceil(km(px, py, car.lat, car.lng) / KMH * 60) + 2);
                status(b, ACCEPTED);
            }
            case ACCEPTED -> status(b, EN_ROUTE);
            case EN_ROUTE -> {
                move(b.car, Double.parseDouble(b.pickup[6]), Double.parseDouble(b.pickup[7]), 1);
                b.pickupDtm = LocalDateTime.now();
                status(b, IN_PROGRESS);
            }
            case IN_PROGRESS -> {
                String[] end = b.dest != null ? b.dest : b.pickup;
                move(b.car, Double.parseDouble(end[6]), Double.parseDouble(end[7]), 1);
                b.car.jobId = null;
                b.end = LocalDateTime.now();
                b.price = b.fixedPrice != null ? b.fixedPrice : meter(types.get(b.vehicleType), b.pickup, b.dest);
                User u = Backend.users.get(b.pid);
                if (u.loyalty)
                    u.loyaltyRides.add(map("bookingId", b.jobId, "jobId", b.jobId, "loyaltyIndex", u.loyaltyRides.size() + 1,
                            "loyaltyAmount", b.price * Data.LOYALTY_PERCENT / 100, "createdDtm", b.end,
                            "discountPercentage", Data.LOYALTY_PERCENT));
                status(b, DONE);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    static void status(Booking b, int status) {
        b.status = status;
        b.statusAt = System.currentTimeMillis();
        b.logs.add(map("eventDtm", LocalDateTime.now(), "logType", "Status", "bookingStatusId", status,
                "bookingStatusDescription", statusText(status)));
    }

    static String statusText(int status) {
        return switch (status) {
            case PREBOOKED -> "Prebooked";
            case ORDERED -> "Ordered";
            case ACCEPTED -> "Accepted";
            case EN_ROUTE -> "En route";
            case IN_PROGRESS -> "In progress";
            case DONE -> "Done";
            default -> "Cancelled by user";
        };
    }

    static void move(Car c, double lat, double lng, double part) {
        c.lat += (lat - c.lat) * part;
        c.lng += (lng - c.lng) * part;
    }

    static boolean ended(Booking b) {
        return b.status == DONE || b.status == CANCELLED_BY_USER;
    }

    static boolean cancelEnabled(Booking b) {
        return b.status == PREBOOKED || b.status == ORDERED || b.status == ACCEPTED || b.status == EN_ROUTE;
    }

    static boolean messageEnabled(Booking b) {
        return b.car != null && (b.status == ACCEPTED || b.status == EN_ROUTE || b.status == IN_PROGRESS);
    }

    static Map<String, Object> bookingJson(Booking b) {
        Double total = b.price != null ? b.price : b.fixedPrice;
        return map("logs", b.logs, "pickupAddress", addressJson(b.pickup, null), "destinationAddress", addressJson(b.dest, null),
                "ratings", b.ratings, "currentPosition", b.car == null ? null : map("lat", b.car.lat, "lng", b.car.lng),
                "jobId", b.jobId, "currentBookingStatusId", b.status, "currentBookingStatusDescription", statusText(b.status),
                "createdDtm", b.created, "etaDtm", b.eta, "pickupDtm", b.pickupDtm, "endDtm", b.end,
                "callsign", b.car == null ? null : b.car.callsign, "licensePlate", b.car == null ? null : b.car.plate,
                "driver", b.car == null ? null : b.car.driver, "vehicleType", b.vehicleType, "passengerCount", b.passengers,
                "passengerName", b.passengerName, "paymentType", b.paymentType, "totalPrice", total, "total", total,
                "fixedPrice", b.fixedPrice, "meterAmount", b.fixedPrice == null ? b.price : null,
                "cancelEnabled", cancelEnabled(b), "messageEnabled", messageEnabled(b), "useAsLoyalty", b.useAsLoyalty,
                "voucherNo", b.voucher == null ? null : b.voucher.code(),
                "voucherDiscountType", b.voucher == null ? null : b.voucher.percent() ? "percent" : "kroner",
                "voucherTypeAmount", b.voucher == null ? null : b.voucher.discount(), "transactionId", b.transactionId,
                "note", b.note, "addOnList", b.addOns, "isRateable", b.status == DONE && !b.rated);
    }

    /** The instant-booking view: the same booking, with whole-kroner prices and the last logged position. */
    static Map<String, Object> clipJson(Booking b) {
        Map<String, Object> m = bookingJson(b);
        Double total = (Double) m.get("totalPrice");
        m.put("totalPrice", total == null ? null : (int) Math.round(total));
        Map<String, Object> last = b.positions.isEmpty() ? null : b.positions.get(b.positions.size() - 1);
        m.put("currentPosition", b.car == null ? null : map("LocalDateTime", last == null ? LocalDateTime.now() : last.get("date"),
                "lat", b.car.lat, "lng", b.car.lng, "rowId", last == null ? null : last.get("rowId")));
        return m;
    }

    static Map<String, Object> receipt(Booking b) {
        String[] to = b.dest != null ? b.dest : b.pickup;
        String pay = switch (b.paymentType) {
            case 1 -> "Kontant";
            case 2 -> "Erhvervskonto";
            case 13 -> "Betalingskort";
            default -> "MobilePay";
        };
        List<Object> fields = List.of(
                map("description", "Tur nr.", "value", String.valueOf(b.jobId)),
                map("description", "Dato", "value", b.end.withNano(0).toString().replace('T', ' ')),
                map("description", "Fra", "value", b.pickup[1] + " " + b.pickup[2] + ", " + b.pickup[3] + " " + b.pickup[4]),
                map("description", "Til", "value", to[1] + " " + to[2] + ", " + to[3] + " " + to[4]),
                map("description", "Vogn", "value", b.car.callsign),
                map("description", "Betaling", "value", pay),
                map("description", "Pris", "value", String.format(Locale.ROOT, "%.2f kr.", b.price)),
                map("description", "Heraf moms", "value", String.format(Locale.ROOT, "%.2f kr.", b.price * Data.VAT / (1 + Data.VAT))));
        return map("fieldList", fields, "title", "Kvittering", "company",
                map("name", Data.COMPANY[0], "address", Data.COMPANY[1], "phone", Data.COMPANY[2], "cvr", Data.COMPANY[3]));
    }

    // ---- user-level data built from the tables

    static Map<String, Object> loyaltyCard(User u) {
        double sum = 0;
        for (Map<String, Object> r : u.loyaltyRides) sum += (Double) r.get("loyaltyAmount");
        return map("loyaltyBookings", u.loyaltyRides, "loyaltyCardId", u.loyaltyCardId, "bookingsOnCard", u.loyaltyRides.size(),
                "accumulatedLoyaltyAmount", sum, "loyaltyCanBeUsed", u.loyaltyRides.size() >= Data.BOOKINGS_ON_LOYALTY_CARD,
                "expireDate", u.loyaltySince.plusYears(1));
    }

    static Map<String, Object> settings() {
        List<Object> airports = new ArrayList<>();
        for (String[] a : addresses.values()) if (a[9].equals("1")) airports.add(addressJson(a, null));
        return map("minimumAppVersion", List.of(map("deviceType", "Android", "minimumBuildNumber", Data.MINIMUM_BUILD)),
                "airport", airports, "defaultRatingQuestionId", Data.RATING_QUESTION, "addressRadius", 100,
                "statusPollRate", 10, "minPrebookMinutes", 30, "maxPrebookDays", 30, "creditcardPaymentsEnabled", 1,
                "creditcardReserveAmount", 500.0, "loyaltyEnabled", true, "bookingsOnLoyaltyCard", Data.BOOKINGS_ON_LOYALTY_CARD,
                "loyaltyDiscountPercentage", Data.LOYALTY_PERCENT, "creditCardReservationActivated", false,
                "isEarlyBirdEnabled", false);
    }

    static Map<String, Object> survey() {
        List<Object> answers = new ArrayList<>(), choices = new ArrayList<>();
        for (int n = 0; n < Data.STARS.length; n++) answers.add(map("answerText", Data.STARS[n], "answerId", n + 1));
        for (int n = 0; n < Data.CHOICES.length; n++)
            choices.add(map("id", n + 1, "text", Data.CHOICES[n], "requiredComment", n == Data.CHOICES.length - 1));
        return map("questions", List.of(map("answerList", answers, "choiceList", choices, "questionId", Data.RATING_QUESTION,
                        "questionText", Data.QUESTION)),
                "choiceHeaderTextAboveAverage", "Hvad var godt?", "choiceHeaderTextUnderAverage", "Hvad kunne være bedre?");
    }
}
