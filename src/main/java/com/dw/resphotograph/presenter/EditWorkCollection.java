/*
 * Pairs a View callback interface with a Presenter that runs the three steps of publishing a work.
 * getActiveList and publish call FactoryInters through ServiceFactory, pass the stream through
 * DefaultTransformer and deliver results in RxSubscriber callbacks bound to mView; upLoad instead
 * hands files to OKHttpRequest and relays its listener. Every outcome reaches the screen only
 * through the View methods, and publish expects names from a finished upload.
 */
package com.dw.resphotograph.presenter;

import android.app.Activity;

import com.dw.resphotograph.api.FactoryInters;
import com.dw.resphotograph.api.OKHttpRequest;
import com.dw.resphotograph.bean.PubWorksResultBean;
import com.dw.resphotograph.bean.PublishData;
import com.dw.resphotograph.bean.UpImgBean;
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
import java.util.Map;

/**
 * Contract for publishing a work: the form's choices, the image upload and the publish itself.
 */
public interface EditWorkCollection {
    interface View extends BaseView {
        /**
         * Receives the form's choices when getActiveList succeeds.
         */
        void setActiveData(PublishData data);

        /**
         * Receives the list OKHttpRequest reports for the files sent by upLoad.
         */
        void upLoadSuccess(List<UpImgBean> list);

        /**
         * Called both when no local image was found and when the upload itself fails.
         */
        void upLoadFail();

        /**
         * Called after RxSubscriber's own error handling when loading the form fails.
         */
        void loadError();

        /**
         * Receives the publish reply; a failed publish gets no View call of its own.
         */
        void publishSuccess(PubWorksResultBean data);
    }

    class Presenter extends BasePresenter<EditWorkCollection.View> {
        /**
         * Loads the categories, areas, votes and upload token the form offers.
         */
        public void getActiveList() {
            ServiceFactory.createService(FactoryInters.class).voteActiveList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PublishData>(mView) {
                        @Override
                        public void onNext(PublishData data) {
                            mView.setActiveData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // super.onError runs first so the base subscriber's handling is kept;
                            // loadError then lets the view react to the failed load.
                            super.onError(ex);
                            mView.loadError();
                        }
                    });
        }

        /**
         * Uploads the local images of imgList, in order; other entries (the add cell) are skipped.
         * With no image to send nothing is uploaded and the view is warned.
         */
        public void upLoad(Activity activity, List<?> imgList, String token) {
            List<File> fileList = new ArrayList<>();
            // imgList must not be null; instanceof also drops null entries. Example: [fileA,
            // addCell, fileB] yields [fileA, fileB].
            for (Object img : imgList) {
                if (img instanceof File) fileList.add((File) img);
            }
            // Returns before any request is made, so an empty or file-free list costs no network
            // call.
            if (fileList.isEmpty()) {
                mView.showWarningMessage("请上传您的图片");
                mView.upLoadFail();
                return;
            }
            // A new OKHttpRequest is created on every call, bound to the given activity and mView.
            new OKHttpRequest(activity, mView).uploadAllImage(fileList, token, new OKHttpRequest.OnUpLoadImgListener() {
                @Override
                public void onSuccess(List<UpImgBean> imageList) {
                    mView.upLoadSuccess(imageList);
                }

                @Override
                public void onFailure(Exception e) {
                    mView.upLoadFail();
                }
            });
        }

        /**
         * images is the JSON array of the uploaded names; vote_id is the contest the work enters.
         */
        public void publish(String category_pid, String category_id, String area_id, String images, String description,
                            String address, String longitude, String latitude, String vote_id) {
            // category_pid and the position may still be unset; a null field value is not sent.
            Map<String, Object> map = new HashMap<>();
            if (category_pid != null) map.put("category_pid", category_pid);
            map.put("category_id", category_id);
            map.put("area_id", area_id);
            map.put("images", images);
            map.put("description", description);
            map.put("address", address);
            if (longitude != null) map.put("longitude", longitude);
            if (latitude != null) map.put("latitude", latitude);
            map.put("vote_id", vote_id);
            // The map is handed to publishWorks as built; category_id, area_id and the other keys
            // put without a check are in the map even when their value is null.
            ServiceFactory.createService(FactoryInters.class).publishWorks(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PubWorksResultBean>(mView) {
                        @Override
                        public void onNext(PubWorksResultBean data) {
                            mView.publishSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
