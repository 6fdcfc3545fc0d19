/*
 * Drives the screen for creating or editing an activity: it loads activity categories, fetches an
 * upload token, uploads a cover image, loads an existing activity and saves the form. Each result
 * goes back through the View contract, which the Presenter reaches as mView from BasePresenter.
 * Loading categories leads straight into fetching a file token, so on that path the token reaches
 * the view through setToken only after the categories have arrived. upCover needs that token
 * passed back in as an argument. Server calls go through ServiceFactory with DefaultTransformer
 * and RxSubscriber, while the cover upload uses OKHttpRequest with a JSON callback.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.ActiveDetailBean;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.bean.UpImgBean;
import com.loper7.base.utils.GsonUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface PubActiveCollection {

    /**
     * Callbacks the presenter invokes once each request finishes; a caller learns results only
     * through these methods.
     */
    interface View extends BaseView {

        void getCategroySuccess(List<CategroyEntity> list);

        void setCoverSuccess(UpImgBean bean);

        void setDetail(ActiveDetailBean data);

        void loadError();

        void saveActiveSuccess();

        void setToken(String token);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Requests the activity categories. If the first entry has an empty id, it is removed
         * before the list reaches the view: a list of three whose first id is "" arrives with two
         * entries. Only the first entry is checked. After the view has the list, getFileToken is
         * started, so the upload token follows the categories.
         */
        public void getCategroy(){
            ServiceFactory.createService(FactoryInters.class).activeCategory()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CategroyEntity>>(mView) {
                        @Override
                        public void onNext(List<CategroyEntity> list) {
                            // Checking for null and size > 0 keeps get(0) from throwing on a
                            // missing or empty list, and a null list is still passed on to
                            // getCategroySuccess.
                            if(list != null&& list.size()>0 && TextUtils.isEmpty(list.get(0).getId())){
                                list.remove(0);
                            }
                            mView.getCategroySuccess(list);
                            getFileToken();
                        }

                        // Only the base error handling runs here; loadError is not called and the
                        // token request is never started, because getFileToken runs only from
                        // onNext.
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        // 上传文件
        public void upCover(Activity activity, File file,String token) {
            // The file goes under the form key "file", and the token is appended to the upload
            // address as a query parameter.
            HashMap<String, Object> params = new HashMap<>();
            params.put("file",file);
            new OKHttpRequest(activity, mView)
                    .initiate("https://files.upload-host.example/public/image/upload?token="+token, params)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The reply's "data" object is turned back into a JSON string and
                            // parsed with Gson into UpImgBean, which the view receives through
                            // setCoverSuccess.
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            UpImgBean bean = GsonUtils.fromJson(jsonData.toString(), UpImgBean.class);
                            mView.setCoverSuccess(bean);
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * Loads one activity by id. Success passes the bean to setDetail; on failure the base
         * handling runs first and then loadError.
         */
        public void getActiveInfo(String id){
            ServiceFactory.createService(FactoryInters.class).getActiveInfo(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ActiveDetailBean>(mView) {
                        @Override
                        public void onNext(ActiveDetailBean data) {
                            mView.setDetail(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * Fetches the token that upCover appends to the upload request and hands it to the view
         * through setToken. The presenter does not keep it, so callers must pass it into upCover
         * themselves.
         */
        public void getFileToken() {
            ServiceFactory.createService(FactoryInters.class).getFileToken()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String activeDetailBean) {
                            mView.setToken(activeDetailBean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Builds the save request map. id, icon, area_id, longitude and latitude are added only
         * when non-empty, because TextUtils.isEmpty treats null and "" alike. category_id, title,
         * address, items and description are always sent, even when null. For example, id "" with
         * icon "a.jpg" gives a map with no id key but with icon. On success the response body is
         * ignored and only saveActiveSuccess is called.
         */
        public void saveActive(String id, String category_id, String title, String icon, String address, String area_id, String longitude,
                               String latitude,String description, String items){
            Map<String,Object> map = new HashMap<>();
            if(!TextUtils.isEmpty(id)){
                map.put("id",id);
            }
            map.put("category_id",category_id);
            map.put("title",title);
            if(!TextUtils.isEmpty(icon)){
                map.put("icon",icon);
            }
            map.put("address",address);
            if(!TextUtils.isEmpty(area_id)){
                map.put("area_id",area_id);
            }
            if(!TextUtils.isEmpty(longitude)){
                map.put("longitude",longitude);
            }
            if(!TextUtils.isEmpty(latitude)){
                map.put("latitude",latitude);
            }
            map.put("items",items);
            map.put("description",description);
            ServiceFactory.createService(FactoryInters.class).saveActive(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.saveActiveSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
