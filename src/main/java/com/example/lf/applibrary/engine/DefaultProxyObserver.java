/*
 * Checks response beans before they reach the wrapped observer. Exact BasePageBean instances need
 * a non-null, non-empty data list, and BaseSingleBean instances need non-null data. A failed check
 * throws the matching GlobalException from ExceptionFactory. Any other bean type passes unchecked.
 */
package com.example.lf.applibrary.engine;

import com.example.lf.applibrary.bean.BasePageBean;
import com.example.lf.applibrary.bean.BaseSingleBean;
import com.brarotro.micoe.applibrary.bean.BaseBean;
import com.brarotro.micoe.applibrary.engine.proxy.AbstractProxyObserver;
import com.brarotro.micoe.applibrary.engine.proxy.DefaultObserver;
import com.brarotro.micoe.applibrary.exception.ExceptionFactory;
import com.brarotro.micoe.applibrary.exception.GlobalException;

//默认的代理观察者实现类
public class DefaultProxyObserver<T extends DefaultObserver<A>, A extends BaseBean> extends AbstractProxyObserver<T, A> {

    public DefaultProxyObserver(T target) {
        super(target);
    }

    @Override
    public void performBefore(A bean) throws GlobalException {
        assert bean!=null;
        // The comparison is on exact class names, so subclasses of either bean are not checked.
        String className = bean.getClass().getName();
        if (className.equals(BasePageBean.class.getName())) {
            basePageBean((BasePageBean)bean);
        } else if (className.equals(BaseSingleBean.class.getName())) {
            baseSingleBean((BaseSingleBean)bean);
        }
    }

    /**
     * 当{@param bean}与{@link BaseSingleBean}一致时执行
     */
    private void baseSingleBean(BaseSingleBean bean) throws GlobalException {
        if (bean.getData() == null) {
            throw ExceptionFactory.getResponseNullException();
        }
    }
    /**
     * 当{@param bean}与{@link BasePageBean}一致时执行
     */
    private void basePageBean(BasePageBean bean) throws GlobalException {
        if (bean.getData() == null) {
            throw ExceptionFactory.getResponseNullException();
        } else if (bean.getData().size() == 0) {
            throw ExceptionFactory.getResponseEmptyException();
        }

    }
}
