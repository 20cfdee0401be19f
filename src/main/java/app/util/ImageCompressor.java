/*
 * Compresses one image from originalPath into compressedPath, and the result reaches the callback
 * through CompressCallbackAdapter and TaskExecutor. Each output file is named by
 * StringConcatUtils, so its name comes from the time and a random UUID, not from the source file.
 */
package app.util;

import android.content.Context;

import com.torteren.qcui.listener.CompressCallback;

import app.compress.Compressor;
import app.compress.PathInputProvider;
import app.task.TaskExecutor;

public class ImageCompressor {
    public static void compressImage(Context context, String originalPath, String compressedPath, CompressCallback callback) {
        try {
            // 1. 创建压缩构建器
            Compressor.Builder builder = new Compressor.Builder(context);

            // 2. 添加待压缩的图片路径
            builder.providers.add(new PathInputProvider(builder, originalPath));

            // 3. 配置所有参数
            builder.ignoreSize = 200;
            builder.targetPath = compressedPath;
            // buildName ignores the input path, so outputs written to the same directory differ by
            // timestamp and UUID.
            builder.nameBuilder = StringConcatUtils.instance;

            // 4. 设置结果回调
            builder.compressListener = new app.util.CompressCallbackAdapter(compressedPath, callback);

            // 5. 启动压缩流程
            builder.launch();

        } catch (Exception ex) {
            // Failures while building or launching are delivered to the callback through
            // TaskExecutor instead of being thrown.
            TaskExecutor.post(new CompressErrorRunnable(callback,"压缩异常"));
        }
    }
}
