/*
 * Keeps the menu and the per-command states in one process-wide instance. Both loads run one at a
 * time on a single worker thread: the reply is fetched with sendCmdSync, walked element by element
 * through readXml, and the callback is posted to the main looper. The menu list is swapped in
 * whole only after a good parse. States are merged into a concurrent map that setCurStateId also
 * writes. A menu lookup reads the current state id, parses it as an option index and returns that
 * option's name.
 */
package com.garsavex.okcam.camera.novatek.data;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.garsavex.okcam.camera.novatek.entity.MenuItem;
import com.garsavex.okcam.camera.novatek.entity.MenuOption;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera's settings: the menu (3031, each Item's Cmd with its Option Index/Id) and the current
 * state of each command (3014, Cmd/Status pairs). Callbacks come on the main thread.
 */
public class NovatekRepository {
    private static final NovatekRepository INSTANCE = new NovatekRepository();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile List<MenuItem> mMenuItems = new ArrayList<>();
    private final Map<Integer, String> mStates = new ConcurrentHashMap<>();

    public static NovatekRepository getInstance() {
        return INSTANCE;
    }

    /** Loads the menu. */
    public void initDataSource(NovatekDataSource.DataSourceSimpleCallBack callBack) {
        executor.execute(() -> {
            String body = CameraUtils.sendCmdSync(3031, "");
            List<MenuItem> items = new ArrayList<>();
            boolean ok = body != null && CameraUtils.readXml(body, (name, text) -> {
                // A call with no text is taken as an element opening: Item starts a new setting
                // and Option a new option on the last one. An Option before any Item is dropped.
                if (text == null) {
                    if ("Item".equals(name)) items.add(new MenuItem());
                    else if ("Option".equals(name) && !items.isEmpty()) items.get(items.size() - 1).options.add(new MenuOption());
                    return;
                }
                // Cmd, Name, Index and Id always apply to the latest Item and its latest Option,
                // and values before the first Item are ignored.
                if (items.isEmpty()) return;
                MenuItem item = items.get(items.size() - 1);
                MenuOption option = item.options.isEmpty() ? null : item.options.get(item.options.size() - 1);
                switch (name) {
                    case "Cmd":
                        item.cmd = toInt(text);
                        break;
                    case "Name":
                        item.name = text;
                        break;
                    case "Index":
                        if (option != null) option.setIndex(toInt(text));
                        break;
                    case "Id":
                        if (option != null) option.setId(text);
                        break;
                }
            });
            // A failed or empty read keeps the previous menu.
            if (ok && !items.isEmpty()) mMenuItems = items;
            mainHandler.post(() -> {
                if (ok && !items.isEmpty()) callBack.success();
                else callBack.error("menu not read");
            });
        });
    }

    /** Loads the current states. */
    public void getStatus(NovatekDataSource.DataSourceSimpleCallBack callback) {
        executor.execute(() -> {
            String body = CameraUtils.sendCmdSync(3014, "");
            // An array so the lambda can update it. It stays -1 until a Cmd is read, so a Status
            // before any valid Cmd is dropped.
            int[] cmd = {-1};
            boolean ok = body != null && CameraUtils.readXml(body, (name, text) -> {
                if (text == null) return;
                if ("Cmd".equals(name)) cmd[0] = toInt(text);
                else if ("Status".equals(name) && cmd[0] >= 0) mStates.put(cmd[0], text);
            });
            // States from the reply are merged in, and a command missing from the reply keeps its
            // last state.
            mainHandler.post(() -> {
                if (ok) callback.success();
                else callback.error("state not read");
            });
        });
    }

    public String getCurStateId(int cmd) {
        return mStates.get(cmd);
    }

    public void setCurStateId(int cmd, String id) {
        mStates.put(cmd, id);
    }

    /** The name of the current option, or null. */
    public String getCurState(int cmd) {
        SparseArray<String> menu = getMenuItem(cmd);
        String id = getCurStateId(cmd);
        // Example: options {0 OFF, 1 ON} and state "1" give ON. A state that is not a number
        // becomes -1 and finds nothing.
        if (menu == null || id == null) return null;
        return menu.get(toInt(id));
    }

    /** Option index to option name, or null when the menu has no such command. */
    public SparseArray<String> getMenuItem(int cmd) {
        for (MenuItem item : mMenuItems) {
            if (item.cmd == cmd) {
                SparseArray<String> options = new SparseArray<>();
                // Builds a new map on each call from the first item with this command; a repeated
                // Index keeps the later Id.
                for (MenuOption option : item.options) options.put(option.getIndex(), option.getId());
                return options;
            }
        }
        return null;
    }

    public boolean cmdIsSupported(int cmd) {
        // A command counts as supported when either the menu or a read state knows it.
        return getMenuItem(cmd) != null || mStates.containsKey(cmd);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
