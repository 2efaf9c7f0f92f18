// Stand-in for the cocos2d-x engine's Lua bridge, which is not rebuilt here: there is no Lua VM.
// It keeps a retain count per function id and records each call, so a run can read what reached
// Lua.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cocos2dxLuaJavaBridge {
    public static final Map<Integer, Integer> retained = new HashMap<Integer, Integer>();
    /** Each call as "id:string", in order. */
    public static final List<String> calls = new ArrayList<String>();

    public static synchronized int retainLuaFunction(int luaFunctionId) {
        Integer count = retained.get(luaFunctionId);
        int next = (count == null ? 0 : count) + 1;
        retained.put(luaFunctionId, next);
        return next;
    }

    public static synchronized int releaseLuaFunction(int luaFunctionId) {
        Integer count = retained.get(luaFunctionId);
        int next = Math.max((count == null ? 0 : count) - 1, 0);
        retained.put(luaFunctionId, next);
        return next;
    }

    public static synchronized int callLuaFunctionWithString(int luaFunctionId, String value) {
        calls.add(luaFunctionId + ":" + value);
        return 0;
    }
}
