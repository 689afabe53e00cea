// Part of the stand-in for the app's backend: the TRTC service's call rooms (trtc/enter, trtc/poll, trtc/exit), no media.
package server;

import static server.Store.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Who is in each TRTC room, as the members' TRTC clients tell it (signed in with their IM userSig).
 * A member who exits stays listed as out of the room, so the others' clients hear that it left.
 */
class TrtcRooms {

    static void register(BackendServer s) {
        // roomId -> userId -> in the room
        Map<Integer, Map<String, Boolean>> rooms = new HashMap<>();

        s.on("trtc/enter", false, r -> {
            String me = String.valueOf(s.relay.check(r).id);
            if (r.i("roomId") <= 0) throw BackendServer.fail("房间号无效");
            rooms.computeIfAbsent(r.i("roomId"), k -> new LinkedHashMap<>()).put(me, true);
            return null;
        });
        s.on("trtc/exit", false, r -> {
            String me = String.valueOf(s.relay.check(r).id);
            Map<String, Boolean> room = rooms.get(r.i("roomId"));
            if (room != null && room.containsKey(me)) room.put(me, false);
            return null;
        });
        s.on("trtc/poll", false, r -> {
            String me = String.valueOf(s.relay.check(r).id);
            Map<String, Boolean> room = rooms.get(r.i("roomId"));
            if (room == null || !Boolean.TRUE.equals(room.get(me))) throw BackendServer.fail("你不在该房间中");
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : room.entrySet())
                if (!e.getKey().equals(me)) others.add(map("userId", e.getKey(), "inRoom", e.getValue()));
            return others;
        });
    }
}
