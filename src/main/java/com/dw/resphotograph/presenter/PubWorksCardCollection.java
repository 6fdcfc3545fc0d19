/*
 * Supports composing works cards and model cards: it loads an album, uploads newly picked
 * pictures, saves either kind of card, loads an existing card for editing and renders a view into
 * a bitmap. upLoad takes a mixed list in which File entries are new local pictures and UpImgBean
 * entries are already uploaded ones. It uploads only the files, then rebuilds the list in its
 * original order. The upload token comes from getFileToken through setToken and must be passed
 * into upLoad. The View has two setDetail overloads, and the one used depends on whether
 * works-card or model-card detail arrives.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpFilesUpload;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.ModelCardDetailBean;
import com.dw.resphotograph.bean.PubCardResultBean;
import com.dw.resphotograph.bean.UpImgBean;
import com.dw.resphotograph.bean.WorksCardDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface PubWorksCardCollection {

    interface View extends BaseView {

        void setAlbums(List<UpImgBean> list);

        void setDetail(WorksCardDetailBean worksCardDetailBean);
        void setDetail(ModelCardDetailBean modelCardDetailBean);

        void loadError();

        void saveWorksCardSuccess(PubCardResultBean data);

        void setToken(String token);

        void upLoadSuccess(List<UpImgBean> list);

        void saveModelCardSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * Calls ModelCardAlbum with the given id and passes the returned images to setAlbums; a
         * failure runs the base handling and then loadError.
         */
        public void getWorksImage(String id){
            ServiceFactory.createService(FactoryInters.class).ModelCardAlbum(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UpImgBean>>(mView) {
                        @Override
                        public void onNext(List<UpImgBean> list) {
                            mView.setAlbums(list);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * id, template_id and image go to the server as separate arguments rather than a map. The
         * result bean is handed to saveWorksCardSuccess; a failure gets only the base handling.
         */
        public void saveWorksCard(String id, String template_id,String image){
            ServiceFactory.createService(FactoryInters.class).saveWorksCard(id,template_id,image)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PubCardResultBean>(mView) {
                        @Override
                        public void onNext(PubCardResultBean data) {
                            mView.saveWorksCardSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Fetches the upload token and passes it to the view through setToken; the presenter does
         * not store it, so callers supply it to upLoad.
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
         * imgList may hold only File or UpImgBean entries, because any other type fails the
         * UpImgBean cast when the list is rebuilt. The list is read twice, once before and once
         * after the upload, so it must not change in between.
         */
        public void upLoad(Activity activity,List<Object> imgList,String token){
            // 取出本地的图片
            List<File> fileList = new ArrayList<>();
            // The first pass gathers only the File entries, in order, to form the upload batch.
            for (int i = 0; i < imgList.size(); i++) {
                if (imgList.get(i) instanceof File){
                    fileList.add((File) imgList.get(i));
                }
            }
            new OKHttpFilesUpload(activity,mView)
                    .uploadAllImage(fileList,token,new OKHttpRequest.OnUpLoadImgListener() {
                        @Override
                        public void onSuccess(List< UpImgBean> upImgBeans) {

                            // 整合图片
                            List<UpImgBean> mListData = new ArrayList<>();
                            // index walks through upImgBeans while i walks through imgList. For
                            // example, [beanA, file1, file2] becomes [beanA, a bean built from
                            // result 0, a bean built from result 1].
                            int index = 0;
                            for (int i = 0; i < imgList.size(); i++) {
                                if (imgList.get(i) instanceof File){
                                    // A new UpImgBean copies only the name and showUrl from the
                                    // upload result; the result's other fields are not carried
                                    // over.
                                    UpImgBean localImgBean = new UpImgBean();
                                    localImgBean.setName(upImgBeans.get(index).getName());
                                    localImgBean.setShowUrl(upImgBeans.get(index).getShowUrl());
                                    mListData.add(localImgBean);
                                    index ++;
                                }else {
                                    // Entries that were already uploaded are reused as the same
                                    // objects and keep their original position.
                                    mListData.add(((UpImgBean) imgList.get(i)));
                                }
                            }

                            mView.upLoadSuccess(mListData);
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * id is sent only when non-empty. image, template_id and the body measurements (height,
         * weight, waist, bust, hip, cup) are always sent as given. On success the response body is
         * ignored and saveModelCardSuccess is called.
         */
        public void saveModelCard(String id,String template_id,String image,String height,String weight,String waist,String bust,String hip,String cup){
            HashMap<String, Object> map = new HashMap<>();
            if(!TextUtils.isEmpty(id)){
                map.put("id",id);
            }
            map.put("image",image);
            map.put("template_id",template_id);
            map.put("height",height);
            map.put("weight",weight);
            map.put("waist",waist);
            map.put("bust",bust);
            map.put("hip",hip);
            map.put("cup",cup);
            ServiceFactory.createService(FactoryInters.class).saveModelCard(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.saveModelCardSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Loads a works card by id and passes it to the setDetail overload for
         * WorksCardDetailBean; a failure calls loadError after the base handling.
         */
        public void getWorksCardDetail(String id){
            ServiceFactory.createService(FactoryInters.class).getWorksCardDetail(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<WorksCardDetailBean>(mView) {
                        @Override
                        public void onNext(WorksCardDetailBean activeDetailBean) {
                            mView.setDetail(activeDetailBean);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * Loads a model card by id. Java picks the ModelCardDetailBean overload of setDetail at
         * compile time from the argument's static type. A failure calls loadError.
         */
        public void getModelCardInfo(String id){
            ServiceFactory.createService(FactoryInters.class).getModelCardInfo(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ModelCardDetailBean>(mView) {
                        @Override
                        public void onNext(ModelCardDetailBean data) {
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
         * Uses the measured size, so the view must already have been measured. A width or height
         * of 0 makes Bitmap.createBitmap throw IllegalArgumentException. ARGB_8888 uses 4 bytes
         * per pixel, so a 1080x1920 view needs 1080 × 1920 × 4 = 8,294,400 bytes, about 8.3 MB.
         */
        public Bitmap view2bitmap(android.view.View view) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            view.draw(canvas);//将view渲染到canvas上
            return bmp;
        }
    }
}
