/*
 * Loads one image through Fresco's pipeline and publishes the result on an RxJava stream.
 * process() starts the fetch, and asObservable() yields at most one Bitmap followed by completion.
 * Because the subject is a ReplaySubject, a subscriber that arrives after the load has finished
 * still receives the bitmap and the completion. Each instance serves a single load, since its
 * subject completes after the first outcome.
 */
package pl.prinolix.feature.messaging;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.util.Pair;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import javax.annotation.Nullable;

public class NotificationBitmapProcessor {

    private final Subject<Bitmap> subject = ReplaySubject.create();

    public void process(@Nullable Pair<String, Postprocessor> urlAndProcessor) {
        // With no pair or no URL, the stream completes without an item, so a blocking reader gets
        // its default value instead of waiting.
        if(urlAndProcessor == null || urlAndProcessor.first == null) {
            subject.onComplete();
        } else {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            Uri photoUri = Uri.parse(urlAndProcessor.first);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(photoUri);
            if(urlAndProcessor.second != null) {
                requestBuilder.setPostprocessor(urlAndProcessor.second);
            }
            ImageRequest photoRequest = requestBuilder.build();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(photoRequest, null);

            // The immediate UI-thread executor delivers these callbacks on the UI thread, running
            // them inline when already there.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    // A null result emits nothing, but completion is still signalled so readers do
                    // not wait forever. The data source is closed only after the bitmap has been
                    // handed on.
                    if(bitmap != null) {
                        subject.onNext(bitmap);
                    }
                    subject.onComplete();
                    dataSource.close();
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                    subject.onComplete();
                    source.close();
                }
            }, UiThreadImmediateExecutorService.getInstance());
        }
    }

    public Observable<Bitmap> asObservable() {
        return subject;
    }
}
