package app.api;

import com.torteren.qccore.bean.DockList;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qccore.listener.OnDataFetchListener;

import java.util.List;

/**
 * Cargo-side lookups of CargoApi: goods names and docks.
 */
public interface CargoService {
    void getGoodsNameList(OnDataFetchListener<List<GoodsName>> listener);

    void getAllDockList(OnDataFetchListener<List<DockList>> listener);
}
