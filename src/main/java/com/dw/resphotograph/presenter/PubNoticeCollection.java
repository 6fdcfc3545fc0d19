/*
 * Backs the notice-creation screen: it loads notice categories, obtains an upload token, uploads a
 * cover image and submits the new notice. Finishing the category load triggers getFileToken.
 * upCover relies on the token delivered through setToken being passed back to it. Unlike the
 * activity flow, a failure while loading either the categories or the token calls the view's
 * loadError. Network calls use ServiceFactory with DefaultTransformer and RxSubscriber, and the
 * cover goes through OKHttpRequest.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.CategroyEntity;
import com.dw.resphotograph.bean.CreateNoticeResult;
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

public interface PubNoticeCollection {

    interface View extends BaseView {

        void getCategroySuccess(List<CategroyEntity> list);

        void loadError();

        void setCoverSuccess(UpImgBean bean);

        void setToken(String token);

        void createNoticeSuccess(CreateNoticeResult data);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Requests the notice categories and drops the first entry when its id is empty: a list of
         * three whose first id is "" reaches the view with two entries. getFileToken is then
         * started, so the token request follows the categories.
         */
        public void getCategroy(){
            ServiceFactory.createService(FactoryInters.class).noticeCategroy()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CategroyEntity>>(mView) {
                        @Override
                        public void onNext(List<CategroyEntity> list) {
                            if(list != null&& list.size()>0 && TextUtils.isEmpty(list.get(0).getId())){
                                list.remove(0);
                            }
                            mView.getCategroySuccess(list);
                            getFileToken();
                        }

                        // A failure here reports loadError, and no token is requested, because
                        // getFileToken is only reached from onNext.
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        // 上传文件
        public void upCover(Activity activity, File file,String token) {
            // The picked image goes under the form key "file", and the token from getFileToken is
            // appended to the upload address as a query parameter.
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
         * Fetches the upload token for upCover and gives it to the view through setToken. A
         * failure also calls loadError, so the view hears about it.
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
                            mView.loadError();
                        }
                    });
        }

        /**
         * title, icon, address, category_id, date_time, price and number are always put into the
         * map, even when null or empty. Only area_id and description are left out when empty. On
         * success the parsed CreateNoticeResult goes to createNoticeSuccess; a failure gets only
         * the base handling.
         */
        public void createNotice(String title,String icon,String address,String category_id,String date_time,String price,String number,String area_id,String description){
            Map<String,Object> map = new HashMap<>();
            map.put("title",title);
            map.put("icon",icon);
            map.put("address",address);
            map.put("category_id",category_id);
            map.put("date_time",date_time);
            map.put("price",price);
            map.put("number",number);
            if(!TextUtils.isEmpty(area_id)){
                map.put("area_id",area_id);
            }
            if(!TextUtils.isEmpty(description)){
                map.put("description",description);
            }
            ServiceFactory.createService(FactoryInters.class).createNotice(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CreateNoticeResult>(mView) {
                        @Override
                        public void onNext(CreateNoticeResult data) {
                            mView.createNoticeSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
