package com.cydebex.forum.mvp;

import com.cydebex.forum.integration.IRepositoryManager;

/**
 * Gives a model the repository manager through which it reaches the server.
 */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
