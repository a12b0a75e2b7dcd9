package com.eltetor.card;

import com.eltetor.component_base.dao.manager.BoardManager;
import com.eltetor.component_base.dao.manager.CardInfoManager;
import com.eltetor.component_base.dao.manager.CardJoinBoardManager;
import com.eltetor.component_base.dao.manager.CardJoinLabelManager;
import com.eltetor.component_base.dao.manager.CardManager;
import com.eltetor.component_base.dao.manager.CategoryManage;
import com.eltetor.component_base.dao.manager.CustomManager;
import com.eltetor.component_base.dao.manager.DataCategoryManager;
import com.eltetor.component_base.dao.manager.LabelManager;
import com.eltetor.component_base.dao.manager.SearchHistoryManager;
import com.eltetor.component_base.network.RetrofitClient;
import com.eltetor.component_base.router.Router;
import com.eltetor.component_base.utils.ClickUtils;
import com.avos.avoscloud.AVUser;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/**
 * Every test starts the app afresh, as a new process would: Robolectric keeps static fields between
 * tests, so the singletons that hold the previous test's database or user are cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    private static final Class<?>[] SINGLETONS = {BoardManager.class, CardInfoManager.class,
            CardJoinBoardManager.class, CardJoinLabelManager.class, CardManager.class, CategoryManage.class,
            CustomManager.class, DataCategoryManager.class, LabelManager.class, SearchHistoryManager.class,
            RetrofitClient.class, Router.class, AVUser.class, ClickUtils.class};

    @After
    public void clearSingletons() throws Exception {
        // AppCompat keeps every activity's delegate in a static set; a later night-mode change would
        // recreate the previous tests' activities too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // ButterKnife turns clicks off until the looper runs its re-enabling runnable; a test that ends
        // before that would leave every later test's clicks ignored.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    if (field.getType() == boolean.class) {
                        field.setBoolean(null, false);
                    } else if (field.getType() == long.class) {
                        field.setLong(null, 0L);
                    } else if (!field.getType().isPrimitive()) {
                        field.set(null, null);
                    }
                }
            }
        }
    }
}
