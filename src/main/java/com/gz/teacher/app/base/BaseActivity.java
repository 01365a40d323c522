/*
 * Base page for one unit. onCreate takes the unit from the intent or from unitInstance, records
 * the page in AtyManager and inflates bindLayout. It then calls initData, initView and
 * onConstructUnitData in that order, passing the unit's entry in Pdu.dp. The static request posts
 * JSON to the backend on a new thread and hands the answer to the ApiResult on the main thread.
 * doApi is the instance route to request, used by pages and view models.
 */
package com.gz.teacher.app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.net.liantigou.pdu.Pdu;

import com.gz.teacher.app.App;
import com.gz.teacher.app.R;
import com.gz.teacher.app.pdu.base.ApiErrorResult;
import com.gz.teacher.app.pdu.base.ApiResult;
import com.gz.teacher.app.pdu.base.BaseUnit;
import com.gz.teacher.app.pdu.base.BaseUnitUi;
import com.gz.teacher.app.pdu.utils.AtyManager;
import com.gz.teacher.app.utils.RouteHelper;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A unit's page: the unit comes from the intent ("unit") or unitInstance(); then initData, initView and
 * onConstructUnitData run in that order.
 */
public abstract class BaseActivity extends BaseUnitUi {
    public Context context;
    public RouteHelper routeHelper;
    public LoadService loadService;

    public abstract BaseUnit unitInstance();

    public abstract int bindLayout();

    public abstract void initData(Bundle bundle);

    public abstract void initView(Bundle savedInstanceState, View view);

    public abstract void onConstructUnitData(boolean isServer, String unitData);

    /** The view that shows the loading and error states, or null for none. */
    public View loadingTarget() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        routeHelper = new RouteHelper(this);
        // A unit that comes with the intent wins over unitInstance, so the page keeps the param
        // and container key of the unit that opened it.
        baseUnit = getIntent().getParcelableExtra("unit");
        if (baseUnit == null) {
            baseUnit = unitInstance();
        }
        // This must follow the lines that set baseUnit, because addActivity reads baseUnit.unitKey
        // and containerKey.
        AtyManager.getInstance().addActivity(this);
        setContentView(bindLayout());
        initData(savedInstanceState);
        // The first child of android.R.id.content is the root of the layout that setContentView
        // just inflated.
        initView(savedInstanceState, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (loadingTarget() != null) {
            // The retry click on the loading or error view calls reload(null).
            loadService = LoadSir.getDefault().register(loadingTarget(), v -> reload(null));
        }
        // For example, unit key "course_list" reads the Pdu.dp entry "u.course_list". isServer is
        // always false from here.
        onConstructUnitData(false, Pdu.dp.get("u." + baseUnit.unitKey));
    }

    public void doApi(String api, String params, ApiResult result) {
        request(api, params, result);
    }

    /**
     * Posts params (JSON) to the backend's api off the main thread; the answer comes back on the main
     * thread, a failure to ApiErrorResult.onError.
     */
    public static void request(String api, String params, ApiResult result) {
        // The Handler is bound to the main looper before the thread starts, so every callback
        // below runs on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The URL is the api_host string resource with the api name appended, for example
                // the host followed by "app/data".
                HttpURLConnection connection = (HttpURLConnection) new URL(App.context.getString(R.string.api_host) + api).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
                // Any status other than 200 reads the error stream instead. That text goes to
                // onError, or nowhere when the callback is a plain ApiResult.
                boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                // The body is read fully on the worker thread, so the main-thread post only passes
                // a finished string.
                String answer = read(ok ? connection.getInputStream() : connection.getErrorStream());
                main.post(() -> {
                    if (ok) {
                        result.onSuccess(answer);
                    } else if (result instanceof ApiErrorResult) {
                        ((ApiErrorResult) result).onError(answer);
                    }
                });
            } catch (IOException e) {
                // An IOException from connecting, writing or reading reaches only ApiErrorResult
                // callbacks, as its toString text.
                if (result instanceof ApiErrorResult) {
                    main.post(() -> ((ApiErrorResult) result).onError(e.toString()));
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop copies chunks of up to 8192 bytes until read returns a count that is not above
        // zero, which is -1 at the end of the stream. The bytes are then decoded as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
