/*
 * Backs publishing or editing a service: it loads an existing service together with the device
 * location, fetches an upload token, uploads a cover image and submits the service form. The token
 * from getFileToken reaches the view through setToken and must then be supplied to upCover.
 * getServiceInfo reads the shared App.location, so that location must be set before it runs.
 * Requests use ServiceFactory with DefaultTransformer and RxSubscriber, and the cover upload uses
 * OKHttpRequest.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dw.resphotograph.App;
import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.ServiceDetailBean;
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
import java.util.Map;

import org.json.JSONObject;

public interface PublicServiceDetailCollection {

    interface View extends BaseView {

        void setDetail(ServiceDetailBean data);

        void loadError();

        void publishServiceSuccess();

        void setCoverSuccess(UpImgBean bean);

        void setToken(String token);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * id and icon are added only when non-empty. title, category_id, category_postion, price,
         * min_hour, max_number, area_id and description are always sent, even when null. On
         * success the response body is ignored and publishServiceSuccess is called; a failure gets
         * only the base handling.
         */
        public void publishService(String id,String title,String icon,String category_id,String category_postion,String price,String min_hour,String max_number,String area_id,String description){
            Map<String,Object> map = new HashMap<>();
            if(!TextUtils.isEmpty(id)){
                map.put("id",id);
            }
            map.put("title",title);
            if(!TextUtils.isEmpty(icon)){
                map.put("icon",icon);
            }
            map.put("category_id",category_id);
            map.put("category_postion",category_postion);
            map.put("price",price);
            map.put("min_hour",min_hour);
            map.put("max_number",max_number);
            map.put("area_id",area_id);
            map.put("description",description);
            ServiceFactory.createService(FactoryInters.class).publishService(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.publishServiceSuccess();
                        }
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        // 上传文件
        public void upCover(Activity activity, File file,String token) {
            // The image goes under the form key "file", and the token is appended to the upload
            // address as a query parameter.
            HashMap<String, Object> params = new HashMap<>();
            params.put("file",file);
            new OKHttpRequest(activity, mView)
                    .initiate("https://files.upload-host.example/public/image/upload?token="+token, params)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The reply's "data" object is parsed with Gson into UpImgBean and
                            // handed to setCoverSuccess.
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
         * Fetches the upload token and gives it to the view through setToken; the presenter does
         * not keep it.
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
         * Longitude and latitude become strings by concatenation with "", so a value of 121.5 is
         * sent as "121.5". App.location must be non-null when this runs. A failure calls loadError
         * after the base handling.
         */
        public void getServiceInfo(String id){
            String longitude = App.location.getLongitude() + "";
            String latitude = App.location.getLatitude() + "";
            ServiceFactory.createService(FactoryInters.class).getServiceInfo(id,longitude,latitude)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ServiceDetailBean>(mView) {
                        @Override
                        public void onNext(ServiceDetailBean activeDetailBean) {
                            mView.setDetail(activeDetailBean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }
    }
}
