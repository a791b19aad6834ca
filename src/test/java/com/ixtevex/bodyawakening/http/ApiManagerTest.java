package com.ixtevex.bodyawakening.http;

import com.ixtevex.bodyawakening.JobTestBase;
import com.ixtevex.bodyawakening.api.BaseObserver;
import com.ixtevex.bodyawakening.model.BaseResult;
import com.ixtevex.bodyawakening.model.MemberApplyModel;
import com.ixtevex.bodyawakening.model.UserInfoModel;
import com.ixtevex.bodyawakening.model.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** ApiManager 对后端替身：登录、带令牌的调用，令牌失效时走重新登录（退出）的路径 */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest extends JobTestBase {

    @Test
    public void loginThenTokenInvalidLogsOut() throws Exception {
        UserInfoModel user = loginCoach("13800000001");
        assertNotNull(user.getToken());
        assertTrue(UserManager.getInstance().isLogin());

        BaseResult<List<MemberApplyModel>> applies = ApiManager.getInstance().getApiService()
                .getMemberApply().blockingFirst();
        assertEquals(200, applies.status);

        // 服务器不认识的令牌：BaseObserver -> ApiErrorHelper 把教练退出登录
        server.store.tokens.clear();
        final boolean[] result = {false};
        ApiManager.getInstance().getApiService().getMemberApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResult<List<MemberApplyModel>>>() {
                    @Override
                    public void onResult(BaseResult<List<MemberApplyModel>> r) {
                        result[0] = true;
                    }
                });
        settle();
        assertFalse(result[0]);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
