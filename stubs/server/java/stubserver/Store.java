// Stand-in of the app's server, for the tests and the start command; not the real server. The data it keeps
// (seed data from seed.json and houses.json, then customers, SMS, favourites, viewing lists and schedules as they
// change) and the logic of each endpoint, replying in the JSON the app's entity classes read.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Store {
	static final Map<String, String> ROOM_COMBO = Map.of("01", "一室一厅一卫", "02", "两室一厅一卫", "03", "两室两厅一卫",
			"04", "三室两厅一卫", "05", "三室两厅两卫", "06", "四室两厅两卫", "07", "五室三厅三卫", "08", "一室两厅一卫",
			"09", "四室两厅三卫", "10", "两室两厅两卫");
	static final Map<String, String> DECORATION = Map.of("01", "毛坯", "02", "简装修", "03", "精装修", "04", "豪华装修");
	static final Map<String, String> FORMAL_RENT = Map.of("01", "合租", "02", "整租");
	static final Map<String, String> FORMAL_SALE = Map.of("01", "普通住宅", "02", "公寓", "03", "别墅");

	private final JsonArray areas, communities, houses, ads, services, popuItems, agents, customers, schedules;
	private final Map<String, String> sms = new HashMap<>();
	private final Map<String, List<JsonObject>> favs = new HashMap<>();    // custId -> ITEM_ID, FAV_ID, FAV_TIME
	private final Map<String, List<JsonObject>> viewing = new HashMap<>(); // custId -> ITEM_ID, SUBSCRIBE_ID, UPDATE_TIME
	private int seq = 1000;
	private String base;

	Store() {
		JsonObject seed = load("seed.json");
		areas = seed.getAsJsonArray("areas");
		communities = seed.getAsJsonArray("communities");
		ads = seed.getAsJsonArray("ads");
		services = seed.getAsJsonArray("services");
		popuItems = seed.getAsJsonArray("popuItems");
		agents = seed.getAsJsonArray("agents");
		customers = seed.getAsJsonArray("customers");
		schedules = seed.getAsJsonArray("schedules");
		houses = load("houses.json").getAsJsonArray("houses");
	}

	private static JsonObject load(String name) {
		try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/" + name), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		} catch (Exception e) {
			throw new RuntimeException("stubserver: cannot read " + name, e);
		}
	}

	synchronized String lastSms(String recvNum) {
		return sms.get(recvNum);
	}

	/** One endpoint call; null for an unknown name. base is the server's URL as the client reached it. */
	synchronized JsonObject call(String name, JsonObject q, String base) {
		this.base = base;
		switch (name) {
		case "sendSms": return sendSms(q);
		case "login": return login(q);
		case "registered": return registered(q);
		case "updateCustPasswd": return updateCustPasswd(q);
		case "getItemCountForMap": return getItemCountForMap(q);
		case "getItemListOfCommunity": return getItemListOfCommunity(q);
		case "getItemForList": return getItemForList(q);
		case "findCommunityItemListByName": return findCommunityItemListByName(q);
		case "getCustFavList": return getCustFavList(q);
		case "addCustFav": return addCustFav(q);
		case "removeCustFav": return removeCustFav(q);
		case "addAppointment": return addAppointment(q);
		case "getAppointmentByCustId": return getAppointmentByCustId(q);
		case "cancelAppointment": return cancelAppointment(q);
		case "submitAppointment": return submitAppointment(q);
		case "getAreaList": return getAreaList(q);
		case "getPopuLarList": return getPopuLarList();
		case "getSpecServList": return getSpecServList();
		case "getPopuItemList": return getPopuItemList();
		case "getItemDesc": return getItemDesc(q);
		case "getCommunityDesc": return getCommunityDesc(q);
		case "getAgentByCust": return getAgentByCust(q);
		case "getProgList": return getProgList(q);
		case "getProgDesc": return getProgDesc(q);
		case "modifyProgDesc": return modifyProgDesc(q);
		case "commOnlineSubmit": return commOnlineSubmit(q);
		default: return null;
		}
	}

	// ---- customers and SMS ----

	private JsonObject sendSms(JsonObject q) {
		String num = s(q, "recvNum"), text = s(q, "smsContent");
		// The message is only printed and kept as the number's last SMS, which lastSms returns and
		// codeSent checks; unlike the server it imitates, nothing is sent to a phone.
		System.out.println("SMS to " + num + ": " + text);
		sms.put(num, text);
		return ok("验证码已发送");
	}

	private JsonObject login(JsonObject q) {
		JsonObject c = find(customers, "SERIAL_NUMBER", s(q, "serialNumber"));
		if (c == null) return fail("该号码未注册");
		if (!s(c, "PASSWORD").equals(s(q, "userPasswd"))) return fail("密码错误");
		JsonObject r = ok("登录成功");
		copy(c, r, "CUST_ID", "SERIAL_NUMBER");
		r.addProperty("CUST_STATE", "0");
		copy(c, r, "REG_DATE", "CUST_TYPE");
		return r;
	}

	private JsonObject registered(JsonObject q) {
		String num = s(q, "serialNumber");
		if (find(customers, "SERIAL_NUMBER", num) != null) return fail("该号码已注册");
		if (!codeSent(num, s(q, "validateCode"))) return fail("验证码错误");
		JsonObject c = new JsonObject();
		c.addProperty("CUST_ID", "C" + (++seq));
		c.addProperty("SERIAL_NUMBER", num);
		c.addProperty("PASSWORD", s(q, "passWord"));
		c.addProperty("CUST_TYPE", "1");
		c.addProperty("REG_DATE", now());
		c.addProperty("STAFF_ID", s(agents.get(0).getAsJsonObject(), "STAFF_ID"));
		customers.add(c);
		return ok("注册成功");
	}

	/** Whether a non-empty code appears in the last SMS sent to the number. */
	private boolean codeSent(String num, String code) {
		return !code.isEmpty() && sms.get(num) != null && sms.get(num).contains(code);
	}

	private JsonObject updateCustPasswd(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		if (!s(c, "PASSWORD").equals(s(q, "oldPasswd"))) return fail("原密码错误");
		c.addProperty("PASSWORD", s(q, "passwd"));
		return ok("密码修改成功");
	}

	private JsonObject getAgentByCust(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		JsonArray list = new JsonArray();
		JsonObject a = find(agents, "STAFF_ID", s(c, "STAFF_ID"));
		if (a != null) {
			JsonObject o = a.deepCopy();
			o.addProperty("STAFF_PIC", img(s(a, "STAFF_PIC")));
			list.add(o);
		}
		return ok("操作成功", list);
	}

	// ---- houses: map, lists, search ----

	private JsonObject getItemCountForMap(JsonObject q) {
		double level = num(s(q, "mapLevel")) != null ? num(s(q, "mapLevel")) : 11;
		Map<String, Integer> groups = new LinkedHashMap<>();
		for (JsonObject h : objects(houses)) {
			if (!matches(h, q, true)) continue;
			JsonObject c = community(h);
			String key = level < 13 ? s(c, "DISTRICT_CODE") : s(c, "COMMUNITY_ID");
			groups.merge(key, 1, Integer::sum);
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, Integer> g : groups.entrySet()) {
			JsonObject o = new JsonObject();
			o.addProperty("ITEM_COUNT", String.valueOf(g.getValue()));
			if (level < 13) {
				double lat = 0, lng = 0;
				int n = 0;
				for (JsonObject c : objects(communities)) {
					if (!s(c, "DISTRICT_CODE").equals(g.getKey())) continue;
					lat += num(s(c, "LATITUDE"));
					lng += num(s(c, "LONGITUDE"));
					n++;
				}
				o.addProperty("AREA_NAME", s(find(areas, "AREA_CODE", g.getKey()), "AREA_NAME"));
				o.addProperty("LATITUDE", String.format(Locale.ROOT, "%.6f", lat / n));
				o.addProperty("LONGITUDE", String.format(Locale.ROOT, "%.6f", lng / n));
				o.addProperty("AREA_TYPE", "0");
			} else {
				JsonObject c = find(communities, "COMMUNITY_ID", g.getKey());
				o.addProperty("AREA_NAME", s(c, "COMMUNITY_NAME"));
				copy(c, o, "LATITUDE", "LONGITUDE");
				o.addProperty("AREA_TYPE", "1");
			}
			o.addProperty("AREA_CODE", g.getKey());
			list.add(o);
		}
		return ok("操作成功", list);
	}

	private JsonObject getItemListOfCommunity(JsonObject q) {
		JsonArray list = new JsonArray();
		for (JsonObject h : objects(houses)) {
			if (s(h, "COMMUNITY_ID").equals(s(q, "communityId")) && matches(h, q, false)) list.add(mapListView(h));
		}
		return ok("操作成功", list);
	}

	private JsonObject getItemForList(JsonObject q) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonObject h : objects(houses)) {
			if (matches(h, q, true)) all.add(h);
		}
		String[] pg = s(q, "__pagination").split(",");
		int page = pg.length == 2 && num(pg[0]) != null ? num(pg[0]).intValue() : 1;
		int size = pg.length == 2 && num(pg[1]) != null ? num(pg[1]).intValue() : 10;
		JsonArray list = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) list.add(mapListView(all.get(i)));
		return ok("操作成功", list);
	}

	private JsonObject findCommunityItemListByName(JsonObject q) {
		JsonArray list = new JsonArray();
		for (JsonObject h : objects(houses)) {
			if (s(community(h), "COMMUNITY_NAME").contains(s(q, "communityName")) && matches(h, q, false)) list.add(mapListView(h));
		}
		return ok("操作成功", list);
	}

	/** itemType (when given), the map bounds (when withBounds and not "null") and every __filter key. */
	private boolean matches(JsonObject h, JsonObject q, boolean withBounds) {
		if (!s(q, "itemType").isEmpty() && !s(q, "itemType").equals(s(h, "ITEM_TYPE"))) return false;
		JsonObject c = community(h);
		if (withBounds) {
			double lat = num(s(c, "LATITUDE")), lng = num(s(c, "LONGITUDE"));
			if (num(s(q, "minLng")) != null && lng < num(s(q, "minLng"))) return false;
			if (num(s(q, "maxLng")) != null && lng > num(s(q, "maxLng"))) return false;
			if (num(s(q, "minLat")) != null && lat < num(s(q, "minLat"))) return false;
			if (num(s(q, "maxLat")) != null && lat > num(s(q, "maxLat"))) return false;
		}
		JsonObject f = q.has("__filter") && q.get("__filter").isJsonObject() ? q.getAsJsonObject("__filter") : new JsonObject();
		String kw = s(f, "keyWordInName");
		if (!kw.isEmpty() && !s(h, "ITEM_NAME").contains(kw) && !s(c, "COMMUNITY_NAME").contains(kw)) return false;
		if (!inRange(s(h, "PRICE"), s(f, "priceLow"), s(f, "priceHigh"))) return false;
		if (!inRange(s(h, "AREA"), s(f, "areaLow"), s(f, "areaHigh"))) return false;
		if (!inList(s(f, "decoration"), s(h, "DECORATION"))) return false;
		if (!inList(s(f, "roomCombo"), roomCount(h))) return false;
		if (!inList(s(f, "formal"), s(h, "FORMAL"))) return false;
		String tag = s(f, "spTag"), htag = s(h, "SP_TAG");
		for (int i = 0; i < tag.length(); i++) {
			if (tag.charAt(i) == '1' && (i >= htag.length() || htag.charAt(i) != '1')) return false;
		}
		String areaId = s(f, "areaId");
		return areaId.isEmpty() || inList(areaId, s(c, "AREA_CODE")) || inList(areaId, s(c, "DISTRICT_CODE"));
	}

	private static boolean inRange(String value, String low, String high) {
		Double v = num(value), lo = num(low), hi = num(high);
		if (lo == null && hi == null) return true;
		if (v == null) return false;
		return (lo == null || v >= lo) && (hi == null || v <= hi);
	}

	/** The 户型 boxes send "0N" for N rooms (一室 = 01), whatever the 厅 and 卫. */
	private static String roomCount(JsonObject h) {
		String combo = text(ROOM_COMBO, h, "ROOM_COMBO");
		return combo.isEmpty() ? "" : "0" + ("一两三四五".indexOf(combo.charAt(0)) + 1);
	}

	/** An empty comma list means no constraint. */
	private static boolean inList(String list, String value) {
		return list.trim().isEmpty() || Arrays.asList(list.replace(" ", "").split(",")).contains(value);
	}

	// ---- favourites ----

	private JsonObject getCustFavList(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		JsonArray list = new JsonArray();
		for (JsonObject f : favs.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>())) {
			JsonObject o = listView(house(s(f, "ITEM_ID")));
			copy(f, o, "FAV_ID", "FAV_TIME");
			list.add(o);
		}
		return ok("操作成功", list);
	}

	private JsonObject addCustFav(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		if (house(s(q, "itemId")) == null) return fail("房源不存在");
		List<JsonObject> l = favs.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>());
		if (find(l, "ITEM_ID", s(q, "itemId")) != null) return fail("已收藏该房源");
		JsonObject f = new JsonObject();
		f.addProperty("ITEM_ID", s(q, "itemId"));
		f.addProperty("FAV_ID", "F" + (++seq));
		f.addProperty("FAV_TIME", now());
		l.add(f);
		return ok("收藏成功");
	}

	private JsonObject removeCustFav(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		favs.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>()).removeIf(f -> s(f, "ITEM_ID").equals(s(q, "itemId")));
		return ok("取消收藏成功");
	}

	// ---- viewing list and schedules ----

	private JsonObject addAppointment(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		if (house(s(q, "itemId")) == null) return fail("房源不存在");
		List<JsonObject> l = viewing.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>());
		if (find(l, "ITEM_ID", s(q, "itemId")) != null) return fail("该房源已在看房清单中");
		JsonObject a = new JsonObject();
		a.addProperty("ITEM_ID", s(q, "itemId"));
		a.addProperty("SUBSCRIBE_ID", "S" + (++seq));
		a.addProperty("UPDATE_TIME", now());
		l.add(a);
		return ok("预约成功");
	}

	private JsonObject getAppointmentByCustId(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		JsonArray list = new JsonArray();
		for (JsonObject a : viewing.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>())) {
			JsonObject o = listView(house(s(a, "ITEM_ID")));
			copy(a, o, "SUBSCRIBE_ID", "UPDATE_TIME");
			list.add(o);
		}
		return ok("操作成功", list);
	}

	private JsonObject cancelAppointment(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		List<String> ids = Arrays.asList(s(q, "subscribeIds").split(","));
		viewing.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>()).removeIf(a -> ids.contains(s(a, "SUBSCRIBE_ID")));
		return ok("取消预约成功");
	}

	private JsonObject submitAppointment(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		List<String> ids = Arrays.asList(s(q, "subscribeIds").split(","));
		List<JsonObject> l = viewing.computeIfAbsent(s(c, "CUST_ID"), k -> new ArrayList<>());
		JsonArray items = new JsonArray();
		for (JsonObject a : l) {
			if (ids.contains(s(a, "SUBSCRIBE_ID"))) items.add(s(a, "ITEM_ID"));
		}
		if (items.isEmpty()) return fail("请选择要看的房源");
		l.removeIf(a -> ids.contains(s(a, "SUBSCRIBE_ID")));
		JsonObject p = new JsonObject();
		p.addProperty("PROG_ID", "P" + (++seq));
		p.addProperty("CUST_ID", s(c, "CUST_ID"));
		p.addProperty("PROG_STATUS", "A");
		p.addProperty("SUBSCRIBE_ADDR", s(q, "subscribeAddress"));
		p.addProperty("SUBSCRIBE_TIME", s(q, "subscribeTime"));
		p.addProperty("SUBSCRIBE_TIME1", s(q, "subscribeTime1"));
		p.addProperty("CUST_NAME", s(q, "custName"));
		p.addProperty("REMARK", "");
		p.addProperty("STAFF_ID", s(c, "STAFF_ID"));
		p.add("ITEMS", items);
		schedules.add(p);
		return ok("预约提交成功");
	}

	private JsonObject getProgList(JsonObject q) {
		JsonObject c = customer(q);
		if (c == null) return notLogin();
		JsonArray list = new JsonArray();
		for (int i = schedules.size() - 1; i >= 0; i--) {
			JsonObject p = schedules.get(i).getAsJsonObject();
			if (!s(p, "CUST_ID").equals(s(c, "CUST_ID"))) continue;
			JsonObject o = new JsonObject();
			copy(p, o, "PROG_ID", "CUST_ID", "PROG_STATUS", "SUBSCRIBE_ADDR", "SUBSCRIBE_TIME");
			o.addProperty("ITEM_CNT", String.valueOf(p.getAsJsonArray("ITEMS").size()));
			list.add(o);
		}
		return ok("操作成功", list);
	}

	private JsonObject getProgDesc(JsonObject q) {
		JsonObject p = find(schedules, "PROG_ID", s(q, "progId"));
		if (p == null) return fail("日程不存在");
		JsonArray list = new JsonArray();
		for (JsonElement id : p.getAsJsonArray("ITEMS")) list.add(recommendView(house(id.getAsString())));
		JsonObject r = ok("操作成功", list);
		r.addProperty("VALID_CNT", String.valueOf(list.size()));
		copy(p, r, "PROG_STATUS", "SUBSCRIBE_ADDR", "SUBSCRIBE_TIME", "REMARK");
		JsonObject a = find(agents, "STAFF_ID", s(p, "STAFF_ID"));
		copy(a, r, "STAFF_ID", "STAFF_NAME", "SERIAL_NUMBER");
		r.addProperty("PIC_URL", img(s(a, "STAFF_PIC")));
		return r;
	}

	private JsonObject modifyProgDesc(JsonObject q) {
		JsonObject p = find(schedules, "PROG_ID", s(q, "progId"));
		if (p == null) return fail("日程不存在");
		if ("1".equals(s(q, "modifyTag"))) {
			p.addProperty("PROG_STATUS", "X");
			p.addProperty("REMARK", s(q, "remark"));
			return ok("日程已取消");
		}
		if ("2".equals(s(q, "modifyTag"))) {
			p.addProperty("SUBSCRIBE_TIME", s(q, "subTime"));
			return ok("看房时间已修改");
		}
		return fail("操作类型错误");
	}

	// ---- home screen and areas ----

	private JsonObject getAreaList(JsonObject q) {
		JsonArray list = new JsonArray();
		for (JsonObject a : objects(areas)) {
			if (s(a, "PARENT_AREA_CODE").equals(s(q, "parentAreaCode"))
					&& (s(q, "areaLevel").isEmpty() || s(a, "AREA_LEVEL").equals(s(q, "areaLevel")))) list.add(a.deepCopy());
		}
		return ok("操作成功", list);
	}

	private JsonObject getPopuLarList() {
		JsonArray list = new JsonArray();
		for (JsonObject a : objects(ads)) {
			JsonObject o = a.deepCopy();
			o.addProperty("POPU_URL", img(s(a, "POPU_URL")));
			o.addProperty("JUMP_URL", base + "page/" + s(a, "JUMP_URL"));
			list.add(o);
		}
		return ok("操作成功", list);
	}

	private JsonObject getSpecServList() {
		JsonArray list = new JsonArray();
		for (JsonObject a : objects(services)) {
			JsonObject o = a.deepCopy();
			o.addProperty("POP_URL", img(s(a, "POP_URL")));
			o.addProperty("PIC_URL", img(s(a, "PIC_URL")));
			list.add(o);
		}
		return ok("操作成功", list);
	}

	private JsonObject getPopuItemList() {
		JsonArray list = new JsonArray();
		for (JsonElement id : popuItems) list.add(recommendView(house(id.getAsString())));
		return ok("操作成功", list);
	}

	// ---- details ----

	private JsonObject getItemDesc(JsonObject q) {
		JsonObject h = house(s(q, "itemId"));
		if (h == null) return fail("房源不存在");
		JsonObject c = community(h);
		JsonObject r = ok("操作成功");
		copy(c, r, "LONGITUDE", "LATITUDE", "ROAD", "COMMUNITY_ID", "COMMUNITY_NAME");
		r.addProperty("AREA_NAME", districtName(c));
		copy(h, r, "ADDRESS", "PM_PRICE", "ITEM_ID", "ITEM_NAME", "ITEM_TYPE", "PRICE", "FLOOR", "AREA", "BUILD_YEAR",
				"CHECKIN_DATE", "ORIENTATIONS", "CREATE_DATE", "SP_TAG");
		r.addProperty("ROOM_COMBO", text(ROOM_COMBO, h, "ROOM_COMBO"));
		r.addProperty("DECORATION", text(DECORATION, h, "DECORATION"));
		r.addProperty("FORMAL", formalText(h));
		String cust = s(q, "custId");
		r.addProperty("FAV_FLAG", find(favs.getOrDefault(cust, new ArrayList<>()), "ITEM_ID", s(h, "ITEM_ID")) != null ? "1" : "0");
		r.addProperty("APP_FLAG", find(viewing.getOrDefault(cust, new ArrayList<>()), "ITEM_ID", s(h, "ITEM_ID")) != null ? "1" : "0");
		r.add("picsList", pics(h));
		JsonArray items = new JsonArray();
		for (JsonObject o : objects(houses)) {
			if (o != h && s(o, "COMMUNITY_ID").equals(s(h, "COMMUNITY_ID")) && s(o, "ITEM_TYPE").equals(s(h, "ITEM_TYPE"))) items.add(itemView(o));
		}
		r.add("itemsList", items);
		return r;
	}

	private JsonObject getCommunityDesc(JsonObject q) {
		JsonObject c = find(communities, "COMMUNITY_ID", s(q, "commId"));
		if (c == null) return fail("小区不存在");
		JsonObject r = ok("操作成功");
		copy(c, r, "COMMUNITY_ID", "COMMUNITY_NAME", "COMMUNITY_DESC", "COMMUNITY_TYPE", "LATITUDE", "LONGITUDE", "ROAD",
				"DEVELOPER", "ADDRESS", "PM_PRICE", "AREA", "BUILD_AREA", "BUILD_YEAR", "CHECKIN_DATE", "GREEN_RATE",
				"CAPACITY_RATE", "PARKING_SUM", "PROPERTY_PRICE", "PROPERTY_MANAGE");
		r.addProperty("AREA_NAME", districtName(c));
		JsonArray items = new JsonArray();
		for (JsonObject h : objects(houses)) {
			if (s(h, "COMMUNITY_ID").equals(s(c, "COMMUNITY_ID")) && (s(q, "itemType").isEmpty() || s(q, "itemType").equals(s(h, "ITEM_TYPE")))) items.add(itemView(h));
		}
		r.addProperty("ITEM_COUNT", String.valueOf(items.size()));
		r.addProperty("ITEM_SUM", String.valueOf(items.size()));
		r.add("picsList", pics(c));
		r.add("itemsList", items);
		return r;
	}

	// ---- delegation ----

	private JsonObject commOnlineSubmit(JsonObject q) {
		if (!codeSent(s(q, "contactPhone"), s(q, "passWord"))) return fail("验证码错误");
		String address = s(q, "address");
		JsonObject c = null;
		for (JsonObject o : objects(communities)) {
			if (address.contains(s(o, "COMMUNITY_NAME"))) c = o;
		}
		if (c == null) {
			c = find(communities, "COMMUNITY_ID", "CM01").deepCopy();
			c.addProperty("COMMUNITY_ID", "CM" + (++seq));
			c.addProperty("COMMUNITY_NAME", address);
			c.addProperty("ADDRESS", address);
			c.addProperty("LATITUDE", "36.0600");
			c.addProperty("LONGITUDE", "103.8200");
			for (String k : new String[] {"ROAD", "COMMUNITY_DESC", "DEVELOPER", "BUILD_YEAR", "AREA", "BUILD_AREA",
					"CAPACITY_RATE", "GREEN_RATE", "PROPERTY_MANAGE", "PROPERTY_PRICE", "PARKING_SUM", "PM_PRICE", "CHECKIN_DATE"}) c.addProperty(k, "");
			JsonArray pics = new JsonArray();
			pics.add("nopic.png");
			c.add("PICS", pics);
			communities.add(c);
		}
		String spTag = (s(q, "spTag") + "00000000").substring(0, Math.max(8, s(q, "spTag").length()));
		JsonObject h = new JsonObject();
		h.addProperty("ITEM_ID", "H" + (++seq));
		h.addProperty("ITEM_TYPE", s(q, "itemType").isEmpty() ? "0" : s(q, "itemType"));
		h.addProperty("COMMUNITY_ID", s(c, "COMMUNITY_ID"));
		h.addProperty("ITEM_NAME", s(c, "COMMUNITY_NAME") + " " + text(ROOM_COMBO, q, "roomCombo"));
		h.addProperty("PRICE", s(q, "price"));
		h.addProperty("PM_PRICE", s(q, "price"));
		h.addProperty("ROOM_COMBO", s(q, "roomCombo"));
		h.addProperty("AREA", s(q, "area"));
		for (String k : new String[] {"FLOOR", "DECORATION", "ORIENTATIONS"}) h.addProperty(k, "");
		h.addProperty("BUILD_YEAR", s(c, "BUILD_YEAR"));
		h.addProperty("FORMAL", s(q, "formal"));
		h.addProperty("SP_TAG", spTag);
		h.addProperty("CREATE_DATE", now().substring(0, 10));
		h.addProperty("CHECKIN_DATE", now().substring(0, 10));
		h.addProperty("ADDRESS", address);
		h.addProperty("ITEM_DESC", "");
		JsonArray pics = new JsonArray();
		pics.add("nopic.png");
		h.add("PICS", pics);
		h.addProperty("CUST_NAME", s(q, "custName"));
		h.addProperty("CONTACT_PHONE", s(q, "contactPhone"));
		h.addProperty("SEX", s(q, "sex"));
		h.addProperty("CITY_CODE", s(q, "cityCode"));
		houses.add(h);
		return ok("委托提交成功");
	}

	// ---- views: a house in the form each entity reads ----

	/** MapHouseInfoList / MyCollectionInfoList / AppointmentHouseInfoList. ROOM_COMBO and FORMAL stay codes (MyCollectionAdapter tests "01"). */
	private JsonObject listView(JsonObject h) {
		JsonObject c = community(h), o = new JsonObject();
		copy(h, o, "ITEM_ID", "ITEM_NAME", "COMMUNITY_ID");
		copy(c, o, "COMMUNITY_NAME");
		o.addProperty("AREA_ID", s(c, "AREA_CODE"));
		o.addProperty("AREA_NAME", districtName(c));
		copy(h, o, "ROOM_COMBO");
		o.addProperty("ROOM_COMBO_TEXT", text(ROOM_COMBO, h, "ROOM_COMBO"));
		copy(h, o, "ITEM_TYPE");
		o.addProperty("ITEM_TYPE_TEXT", "1".equals(s(h, "ITEM_TYPE")) ? "出售" : "出租");
		copy(h, o, "FLOOR", "AREA", "ADDRESS", "DECORATION");
		o.addProperty("DECORATION_TEXT", text(DECORATION, h, "DECORATION"));
		copy(h, o, "ITEM_DESC", "CREATE_DATE");
		copy(h, o, "SP_TAG", "PRICE");
		o.addProperty("ITEM_PRICE", s(h, "PRICE"));
		cover(h, o);
		copy(h, o, "FORMAL");
		return o;
	}

	/** MapHouseInfoList: its rows have no MEDIA_TYPE, so PIC_URL is the plain image. */
	private JsonObject mapListView(JsonObject h) {
		JsonObject o = listView(h);
		o.addProperty("PIC_URL", img(h.getAsJsonArray("PICS").get(0).getAsString()));
		o.remove("MEDIA_TYPE");
		return o;
	}

	/** RecommendHouseInfoList (also the houses of getProgDesc): ROOM_COMBO and FORMAL as shown texts. */
	private JsonObject recommendView(JsonObject h) {
		JsonObject c = community(h), o = new JsonObject();
		copy(h, o, "ITEM_NAME");
		copy(c, o, "COMMUNITY_NAME");
		copy(h, o, "ITEM_ID", "FLOOR");
		o.addProperty("ROOM_COMBO", text(ROOM_COMBO, h, "ROOM_COMBO"));
		copy(h, o, "AREA", "PRICE");
		o.addProperty("AREA_NAME", districtName(c));
		copy(h, o, "ADDRESS", "CREATE_DATE", "ITEM_TYPE", "SP_TAG");
		cover(h, o);
		o.addProperty("FORMAL", formalText(h));
		return o;
	}

	/** HouseDescItemsList. */
	private JsonObject itemView(JsonObject h) {
		JsonObject o = new JsonObject();
		copy(h, o, "ITEM_ID", "ITEM_TYPE");
		cover(h, o);
		copy(h, o, "PRICE");
		return o;
	}

	/** PIC_URL and MEDIA_TYPE of the first picture; a VIDEO makes it "1" with "img*split*video". */
	private void cover(JsonObject h, JsonObject o) {
		JsonObject first = pics(h).get(0).getAsJsonObject();
		copy(first, o, "PIC_URL", "MEDIA_TYPE");
	}

	/** HouseDescPicsList entries of a house or community. */
	private JsonArray pics(JsonObject h) {
		JsonArray list = new JsonArray();
		JsonArray names = h.getAsJsonArray("PICS");
		for (int i = 0; i < names.size(); i++) {
			JsonObject p = new JsonObject();
			boolean video = i == 0 && h.has("VIDEO");
			p.addProperty("PIC_URL", img(names.get(i).getAsString()) + (video ? "*split*" + base + "page/" + s(h, "VIDEO") : ""));
			p.addProperty("MEDIA_TYPE", video ? "1" : "0");
			p.addProperty("MAIN_TAG", i == 0 ? "1" : "0");
			list.add(p);
		}
		return list;
	}

	// ---- helpers ----

	private String img(String name) {
		return base + "images/" + name;
	}

	private static String text(Map<String, String> codes, JsonObject o, String key) {
		return codes.getOrDefault(s(o, key), s(o, key));
	}

	private static String formalText(JsonObject h) {
		return text("1".equals(s(h, "ITEM_TYPE")) ? FORMAL_SALE : FORMAL_RENT, h, "FORMAL");
	}

	private String districtName(JsonObject c) {
		return s(find(areas, "AREA_CODE", s(c, "DISTRICT_CODE")), "AREA_NAME");
	}

	private JsonObject customer(JsonObject q) {
		String id = s(q, "custId");
		return id.isEmpty() ? null : find(customers, "CUST_ID", id);
	}

	private JsonObject house(String id) {
		return find(houses, "ITEM_ID", id);
	}

	private JsonObject community(JsonObject h) {
		return find(communities, "COMMUNITY_ID", s(h, "COMMUNITY_ID"));
	}

	private static List<JsonObject> objects(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a) l.add(e.getAsJsonObject());
		return l;
	}

	private static JsonObject find(JsonArray a, String key, String value) {
		return find(objects(a), key, value);
	}

	private static JsonObject find(List<JsonObject> l, String key, String value) {
		for (JsonObject o : l) {
			if (s(o, key).equals(value)) return o;
		}
		return null;
	}

	/** A string value, "" when absent or null. */
	private static String s(JsonObject o, String key) {
		if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
		JsonElement e = o.get(key);
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String k : keys) to.addProperty(k, s(from, k));
	}

	/** A number, or null for "", "null" or anything else that isn't one. */
	private static Double num(String v) {
		try {
			return Double.valueOf(v.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject ok(String desc) {
		JsonObject r = new JsonObject();
		r.addProperty("rspCode", "0000");
		r.addProperty("rspDesc", desc);
		return r;
	}

	private static JsonObject ok(String desc, JsonArray list) {
		JsonObject r = ok(desc);
		r.add("rspList", list);
		return r;
	}

	private static JsonObject fail(String desc) {
		JsonObject r = new JsonObject();
		r.addProperty("rspCode", "1001");
		r.addProperty("rspDesc", desc);
		return r;
	}

	/** Written as "rspCode":"123456","rspDesc":"not login" in that order, which MyHttpResponseHandler looks for. */
	private static JsonObject notLogin() {
		JsonObject r = new JsonObject();
		r.addProperty("rspCode", "123456");
		r.addProperty("rspDesc", "not login");
		return r;
	}
}
